/*
 * Builds the key string for a rating screen: "rating", then the type after addSplash() when it is
 * non-null.
 */
package com.valvorix.betting.analytics.screen

import com.valvorix.betting.analytics.AnalyticsModel

class RatingAnalyticsModel(private val type: String? = null) : AnalyticsModel() {
    override fun toString() = buildString {
        append("rating")

        type?.let {
            addSplash()
            append(it)
        }
    }
}
