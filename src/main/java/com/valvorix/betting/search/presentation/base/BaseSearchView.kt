/*
 * Contract for search screens, in which each annotation sets how Moxy replays a call. Data is
 * restored after recreation, while errors, favorite changes and auth prompts fire only once.
 */
package com.valvorix.betting.search.presentation.base

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BaseSearchView : MvpView {
    /**
     * Only the latest list is kept for replay.
     */
    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @OneExecution
    fun onChangeFavoritesError()

    @OneExecution
    fun onAddToFavorites(type: UserFavoriteType, model: FavoritesModel)

    @OneExecution
    fun onRemoveFromFavorites(type: UserFavoriteType, model: FavoritesModel)

    @OneExecution
    fun onSearchError()

    @OneExecution
    fun showAuth(initiator: AnalyticsAuthInitiator)
}
