/*
 * Builds the key string for a prediction screen: "prediction", then type and betId, each preceded
 * by addSplash() and skipped when null.
 */
package com.valvorix.betting.analytics.screen

import com.valvorix.betting.analytics.AnalyticsModel

class PredictionAnalyticsModel(private val type: String? = null) : AnalyticsModel() {
    override fun toString() = buildString {
        append("prediction")

        type?.let {
            addSplash()
            append(it)
        }

        betId?.let {
            addSplash()
            append(it)
        }
    }
}
