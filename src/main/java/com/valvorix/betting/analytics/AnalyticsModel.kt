/*
 * Open base for analytics models, carrying a bet id that Gson maps to bet_id and a helper that
 * joins parts with slashes.
 */
package com.valvorix.betting.analytics

import com.google.gson.annotations.SerializedName

open class AnalyticsModel {

    @SerializedName("bet_id")
    var betId: String? = null

    /**
     * Appends a slash only when the builder already holds text, so the joined result never starts
     * with one.
     */
    fun StringBuilder.addSplash() {
        if (isNotEmpty()) {
            append("/")
        }
    }
}
