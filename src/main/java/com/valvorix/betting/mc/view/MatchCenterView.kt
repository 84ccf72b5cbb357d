/*
 * Declares the calls a presenter can make on the match center screen. @AddToEndSingle keeps only
 * the latest call of that method for replay to views that attach later, while @OneExecution
 * delivers a call once and then drops it.
 */
package com.valvorix.betting.mc.view

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.view.BasePlaceBetView
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The error and ban methods in the generated state class come from BasePlaceBetView, because
 * MatchCenterView does not declare them itself.
 */
interface MatchCenterView : MvpView, BasePlaceBetView {
    @AddToEndSingle
    fun setUserAvatar(avatar: String)

    @OneExecution
    fun onPlacedBet(model: PlacedBetStateModel)

    @OneExecution
    fun showBetDialogClosedAd(adModel: AdsModel)

    @OneExecution
    fun showVerification()

    @OneExecution
    fun showAuth()

    @OneExecution
    fun showProfile()

    @OneExecution
    fun showAdPopup(adsModel: AdsModel)

    @AddToEndSingle
    fun showGiftAd()

    @OneExecution
    fun showOddsDialog(coeffType: String, model: NewOddsModel, nonFootball: Boolean)
}
