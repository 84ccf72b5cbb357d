/*
 * Hands a ForecastModel to ForecastActivity.openProfile, the overload that takes a forecast rather
 * than a ProfileModel.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.model.ForecastModel

internal class ForecastOpenForecastProfile(private val activity: ForecastActivity) : (com.valvorix.betting.model.ForecastModel) -> Unit {
    override fun invoke(forecast: ForecastModel) {
        activity.openProfile(forecast)
    }
}
