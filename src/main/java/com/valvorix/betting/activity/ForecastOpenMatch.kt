/*
 * Forwards a match, the isOpenPrediction flag and a sport id to ForecastActivity.openMatch,
 * unchanged and in the order received.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.model.NewMatchModel

internal class ForecastOpenMatch(private val activity: ForecastActivity) : (com.valvorix.betting.model.NewMatchModel, Boolean, String) -> Unit {
    override fun invoke(match: NewMatchModel, isOpenPrediction: Boolean, sportId: String) {
        activity.openMatch(match, isOpenPrediction, sportId)
    }
}
