/*
 * Moxy view contract for the all-matches list screen. Each annotation tells the generated view
 * state how to queue that call for views that attach later. List-setting calls share one
 * replaceable tag, while error and analytics calls are delivered only once.
 */
package com.valvorix.betting.mc.view

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution

interface AllMatchListView : MvpView {

    /**
     * This and the three other methods tagged "set_data_tag" displace one another in the queue, so
     * a reattached view gets only the newest list.
     */
    @StateStrategyType(tag = "set_data_tag", value = AddToEndSingleTagStrategy::class)
    fun onMatchListWithFavorites(list: List<DisplayableItem>, loading: Boolean)

    /**
     * One-execution: the view gets this call once and it is not replayed after the view is
     * recreated.
     */
    @OneExecution
    fun onMatchListWithFavoritesError(fullReload: Boolean, reloadStartSport: Boolean)

    @StateStrategyType(tag = "set_data_tag", value = AddToEndSingleTagStrategy::class)
    fun onChangeTourFavorites(
        sportsId: String,
        isFavorite: Boolean,
        list: List<DisplayableItem>
    )

    @StateStrategyType(tag = "set_data_tag", value = AddToEndSingleTagStrategy::class)
    fun onChangeMatchFavorites(
        sportsId: String,
        parentSportsId: String,
        isFavorite: Boolean,
        list: List<DisplayableItem>
    )

    @StateStrategyType(tag = "set_data_tag", value = AddToEndSingleTagStrategy::class)
    fun onConnectionError(list: List<DisplayableItem>)

    @OneExecution
    fun onNotAuthError(list: List<DisplayableItem>, initiator: AnalyticsAuthInitiator?)

    @OneExecution
    fun onDefaultError(list: List<DisplayableItem>)

    @OneExecution
    fun onEmittingError()

    @OneExecution
    fun setAnalyticsScreenType(sportCode: String)
}
