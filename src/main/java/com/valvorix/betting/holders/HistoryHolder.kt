/*
 * Adds a bar chart and a history matches text to the statistic holder base, which also takes the
 * ExpandableCallback. Both views are looked up once, when the holder is built.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.charts.BarChart
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback

class HistoryHolder(view: View, callback: ExpandableCallback) : com.valvorix.betting.holders.BaseStatisticHolder(view, callback) {

    val bvChart: BarChart = view.findViewById<BarChart>(R.id.bvChart)
    val txtHistoryMatches: TextView = view.findViewById<TextView>(R.id.txtHistoryMatches)
}
