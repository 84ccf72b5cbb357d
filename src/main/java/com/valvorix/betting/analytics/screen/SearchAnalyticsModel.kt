/*
 * Builds the key string for a search screen: "search", then the type after addSplash() when it is
 * non-null.
 */
package com.valvorix.betting.analytics.screen

import com.valvorix.betting.analytics.AnalyticsModel

class SearchAnalyticsModel(private val type: String? = null) : AnalyticsModel() {
    override fun toString() = buildString {
        append("search")

        type?.let {
            addSplash()
            append(it)
        }
    }
}
