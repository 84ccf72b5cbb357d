/*
 * Declares the odds screen's view contract on top of the bet-placing view. The odds list is kept
 * for redelivery to a recreated view, while bet results, ads and verification are delivered once.
 */
package com.valvorix.betting.match.presentation.screen.odds

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.view.BasePlaceBetView
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface OddsListView : BasePlaceBetView, MvpView {
    /**
     * sortedLineList defaults to empty, so callers may pass only the display items.
     */
    @AddToEndSingle
    fun onOddsList(models: List<DisplayableItem>, sortedLineList: List<LineModel> = emptyList())

    @OneExecution
    fun onOddsInnerError()

    @OneExecution
    fun onPlacedBet(model: PlacedBetStateModel)

    @OneExecution
    fun showBetDialogClosedAd(model: AdsModel)

    @OneExecution
    fun showVerification()
}
