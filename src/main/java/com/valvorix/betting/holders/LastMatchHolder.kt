/*
 * Holds the views of a last match statistics row: a pager with tabs, two buttons and a bar chart,
 * over the statistic base that takes the ExpandableCallback. It also keeps a mutable index of the
 * current tab.
 */
package com.valvorix.betting.holders

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button

import com.github.mikephil.charting.charts.BarChart
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback

class LastMatchHolder(view: View, callback: ExpandableCallback) : BaseStatisticHolder(view, callback) {

    val pager: ViewPager = view.findViewById<ViewPager>(R.id.pager)
    val tabs: TabLayout = view.findViewById<TabLayout>(R.id.tabs)
    val btnAllMatches: Button = view.findViewById<Button>(R.id.btnAllMatches)
    val btnMatches: Button = view.findViewById<Button>(R.id.btnMatches)
    val matchChart: BarChart = view.findViewById<BarChart>(R.id.matchChart)
    /**
     * The companion defines only two values for this field, 0 and 1. As a holder field, it stays
     * with the view when RecyclerView reuses the holder for another item.
     */
    var currentTab: Int = TAB_ALL_MATCHES

    companion object {
        val TAB_ALL_MATCHES = 0
        val TAB_MATCHES = 1
    }
}
