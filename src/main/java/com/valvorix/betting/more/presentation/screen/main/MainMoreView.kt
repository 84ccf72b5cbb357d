/*
 * Declares the calls MainMorePresenter makes on the More screen; the strategy annotations keep the
 * item list across view recreation, while settings and prize dialog calls run once.
 */
package com.valvorix.betting.more.presentation.screen.main

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MainMoreView : MvpView {

    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @OneExecution
    fun showSettings()

    @OneExecution
    fun showPrizeDialog(prizes: List<SponsorDailyPrizeModel>, dayToShow: Int)

}
