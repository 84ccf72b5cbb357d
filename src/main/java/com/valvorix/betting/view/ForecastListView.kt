/*
 * Combines bet placing, connection-error routing and progress display; forecasts arrive as
 * String-first pairs, and a placed bet comes back separately.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.PlacedBetModel
import kotlin.Pair

interface ForecastListView : BasePlaceBetView, ConnectionErrorView, ProgressView {
    fun onForecastList(forecasts: List<Pair<String, ForecastModel>>)
    fun onPlacedBet(bet: PlacedBetModel)
}
