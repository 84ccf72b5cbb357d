/*
 * Builds the key string for a match list screen: "matches", then the type after addSplash() when
 * it is non-null.
 */
package com.valvorix.betting.analytics.screen

import com.valvorix.betting.analytics.AnalyticsModel

class MatchListAnalyticsModel(private val type: String? = null) : AnalyticsModel() {
    override fun toString() = buildString {
        append("matches")

        type?.let {
            addSplash()
            append(it)
        }
    }
}
