/*
 * Callback through which the presenter delivers the stored index array.
 */
package com.valvorix.betting.match.presentation.screen.statistics_filter

import org.json.JSONArray

interface StatisticFilterView {
    fun initIndexes(indexes: JSONArray)
}
