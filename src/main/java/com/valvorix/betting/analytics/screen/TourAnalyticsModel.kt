/*
 * Builds the key string for a tour: "tour" and the number are always present, then "search" and
 * the search text only when search is non-null.
 */
package com.valvorix.betting.analytics.screen

import com.valvorix.betting.analytics.AnalyticsModel

class TourAnalyticsModel(private val number:Int, private val search: String? = null) : AnalyticsModel() {
    override fun toString() = buildString {
        append("tour")

        // number cannot be null, so this segment is never skipped, unlike the optional ones.
        addSplash()
        append(number)
        search?.let {
            addSplash()
            append("search")
            addSplash()
            append(search)
        }
    }
}
