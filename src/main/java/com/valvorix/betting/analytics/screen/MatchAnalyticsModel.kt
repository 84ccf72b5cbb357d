/*
 * Builds the key string for a match screen: "match", then the match id, type and betId in that
 * fixed order, each preceded by addSplash() and skipped when null.
 */
package com.valvorix.betting.analytics.screen

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.analytics.AnalyticsModel

class MatchAnalyticsModel(private val type: String? = null, @SerializedName("match_id") private val matchId: String? = null) : AnalyticsModel() {
    override fun toString() = buildString {
        append("match")

        matchId?.let {
            addSplash()
            append(it)
        }

        type?.let {
            addSplash()
            append(it)
        }

        // betId is inherited, and ScreenAnalyticsModel sets it when it is given a betId.
        betId?.let {
            addSplash()
            append(it)
        }
    }
}
