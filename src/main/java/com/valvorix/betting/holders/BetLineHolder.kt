/*
 * A statistic holder that adds an info text, found under the txtName id, and a nested
 * RecyclerView. Expand handling and the divider come from BaseStatisticHolder.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback

class BetLineHolder(view: View, callback: ExpandableCallback) : BaseStatisticHolder(view, callback) {
    val txtInfo: TextView
    val rvBetLine: RecyclerView

    init {
        txtInfo = view.findViewById(R.id.txtName) as TextView
        rvBetLine = view.findViewById(R.id.rvBetLine) as RecyclerView
    }
}
