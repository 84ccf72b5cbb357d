/*
 * Exposes a nested RecyclerView for statistic rows, passing the view and expandable callback on to
 * BaseStatisticHolder.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback

class StatisticHolder(view: View, callback: ExpandableCallback) : BaseStatisticHolder(view, callback) {

    val rvStatistic = view.findViewById<RecyclerView>(R.id.rvStatistic)!!

}
