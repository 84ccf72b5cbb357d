/*
 * Holds the values for placing a bet. Only rate is a var, so it can be changed after the body is
 * created.
 */
package com.valvorix.betting.data.body

import com.valvorix.betting.model.ForecastModel

data class BetPlaceRequestBody(
        val oddsId: String,
        val amount: Int,
        var rate: Float,
        val comment: String,
        val parentForecast: ForecastModel?,
        val nonFootballForecast: Boolean
)
