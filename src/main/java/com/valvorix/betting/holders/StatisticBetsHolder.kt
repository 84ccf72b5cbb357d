/*
 * Exposes a PieChart and a legend LinearLayout on top of BaseWidgetHolder, which receives the view
 * and expandable callback.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.LinearLayout

import com.github.mikephil.charting.charts.PieChart
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.holders.widget.base.BaseWidgetHolder

class StatisticBetsHolder(view: View, callback: ExpandableCallback) : BaseWidgetHolder(view, callback) {

    val betChart = view.findViewById<PieChart>(R.id.betChart)!!
    val ltLegend = view.findViewById<LinearLayout>(R.id.ltLegend)!!

}
