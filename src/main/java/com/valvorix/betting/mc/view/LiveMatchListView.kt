/*
 * Declares the screen contract for the live match list with upcoming matches. Its Moxy strategy
 * annotations decide which calls are kept for replay to a view that attaches later and which are
 * delivered only once.
 */
package com.valvorix.betting.mc.view

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface LiveMatchListView : MvpView {

    /**
     * The four methods tagged set_data_tag share one queue slot. Each call removes any earlier
     * command with that tag, so only the latest list state is replayed.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "set_data_tag")
    fun onLiveMatchListWithUpcoming(list: List<DisplayableItem>, loading: Boolean)

    /**
     * Delivered once and then dropped, so errors and analytics calls are not repeated when a view
     * reattaches.
     */
    @OneExecution
    fun onLiveMatchListWithUpcomingError(fullReload: Boolean, reloadStartSport: Boolean)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "set_data_tag")
    fun onChangeTourFavorites(sportsId: String, isFavorite: Boolean, list: List<DisplayableItem>)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "set_data_tag")
    fun onChangeMatchFavorites(sportsId: String, parentId: String, isFavorite: Boolean, list: List<DisplayableItem>)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "set_data_tag")
    fun onConnectionError(list: List<DisplayableItem>)

    @OneExecution
    fun onNotAuthError(list: List<DisplayableItem>, initiator: AnalyticsAuthInitiator)

    @OneExecution
    fun onDefaultError(list: List<DisplayableItem>)

    @OneExecution
    fun onEmittingError()

    @AddToEndSingle
    fun setLiveMatchesCount(count: Int)

    @OneExecution
    fun setAnalyticsScreenType(sportCode: String)
}
