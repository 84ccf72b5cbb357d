/*
 * Passes each ForecastModel it receives straight to ForecastActivity.makeBetForecast and keeps no
 * state beyond the activity reference.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.model.ForecastModel

internal class ForecastMakeBetForecast(private val activity: ForecastActivity) : (com.valvorix.betting.model.ForecastModel) -> Unit {
    override fun invoke(forecast: ForecastModel) {
        activity.makeBetForecast(forecast)
    }
}
