/*
 * Declares the match screen's extra view calls on top of the base forecast list view; each
 * annotation decides whether a missed call is replayed as latest-only state or as a one-time
 * event.
 */
package com.valvorix.betting.forecasts.presentation.screen.match

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.forecasts.presentation.base.BaseForecastListView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MatchForecastsListView : BaseForecastListView {

    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)

    @OneExecution
    fun onLoadMoreError()

    @AddToEndSingle
    fun hideError()

    @OneExecution
    fun trackAdShown(adsModel: AdsModel)
}
