/*
 * Declares the odd-forecasts screen's two extra view calls and how Moxy queues each one for
 * replay.
 */
package com.valvorix.betting.forecasts.presentation.screen.odd

import com.valvorix.betting.forecasts.presentation.base.BaseForecastListView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface OddForecastsView : BaseForecastListView {
    @OneExecution
    fun onLoadMoreError()

    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)
}
