/*
 * Declares the Moxy view contract for forecast list screens, adding complaint, analytics,
 * bet-result, ad and verification callbacks to the bet-placing view.
 */
package com.valvorix.betting.forecasts.presentation.base

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.view.BasePlaceBetView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Commands marked OneExecution are delivered once and are not replayed to a view that attaches
 * later.
 */
interface BaseForecastListView : MvpView, BasePlaceBetView {

    @OneExecution
    fun onComplaintConnectionError()

    @OneExecution
    fun onComplaintSuccess()

    @OneExecution
    fun showComplaintDialog(model: ForecastModel): Unit

    @OneExecution
    fun sendForecastsShownAnalytics(it: List<String>)

    @OneExecution
    fun sendGameWidgetShownAnalytics()

    /**
     * Moxy keeps only the latest command with this tag and replays it when a view attaches, so a
     * recreated screen gets the newest list.
     */
    @StateStrategyType(tag = "set data tag", value = AddToEndSingleTagStrategy::class)
    fun setForecastsListData(forecastsList: List<DisplayableItem>, isFirstLoad: Boolean = false)

    @OneExecution
    fun onPlacedBet(adsModel: AdsModel, needShowRateApp: Boolean)

    @OneExecution
    fun showBetDialogClosedAd(adsModel: AdsModel)

    @OneExecution
    fun showVerification(): Unit
}
