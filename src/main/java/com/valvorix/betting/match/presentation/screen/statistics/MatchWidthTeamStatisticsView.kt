/*
 * Declares what a presenter can tell the team statistics screen: statistics, loading and empty
 * states, bet results, ads and dialogs, plus the bet callbacks it inherits from BasePlaceBetView.
 * Each Moxy annotation sets how a call is kept for views that attach later.
 */
package com.valvorix.betting.match.presentation.screen.statistics

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.view.BasePlaceBetView
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MatchWidthTeamStatisticsView : MvpView, BasePlaceBetView {

    /**
     * AddToEndSingle keeps only the newest call of this method for replay, so a view that
     * reattaches gets the latest list.
     */
    @AddToEndSingle
    fun onStatistic(models: List<DisplayableItem>)

    @OneExecution
    fun onMatchWidthTeamStatisticsConnectionError()

    @OneExecution
    fun onPlacedBet(model: PlacedBetStateModel)

    @OneExecution
    fun showBetDialogClosedAd(adModel: AdsModel)

    @OneExecution
    fun showVerification()

    @AddToEndSingle
    fun showProgress()

    @AddToEndSingle
    fun hideProgress()

    @AddToEndSingle
    fun setEmptyVisible(visible: Boolean)

    @OneExecution
    fun showOddsDialog(coeffType: String, model: PopularOddsModel)
}
