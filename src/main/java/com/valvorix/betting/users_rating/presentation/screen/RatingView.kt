/*
 * Declares the commands a presenter can send to the rating screen. Each Moxy strategy annotation
 * decides what happens to a command: AddToEndSingle keeps only the latest call per method and
 * replays it to a re-attached view, while OneExecution delivers it once.
 */
package com.valvorix.betting.users_rating.presentation.screen

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RatingView : MvpView {

    @AddToEndSingle
    fun onRatingList(ratingsModel: RatingsModel)

    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @OneExecution
    fun onRatingListConnectionError()

    @AddToEndSingle
    fun onRatingEmpty()

    @OneExecution
    fun showNotAuth(initiator: AnalyticsAuthInitiator)

    @OneExecution
    fun showAddFavoritesError()

    @OneExecution
    fun changeFavoritesSuccess(userId: String, newStatus: Boolean)

    @AddToEndSingle
    fun resetData()

    @AddToEndSingle
    fun setRefreshEnable(isRefreshable: Boolean)

    /**
     * Has an empty default body, so an implementing view need not handle this command.
     */
    @OneExecution
    fun showRules() {

    }

}
