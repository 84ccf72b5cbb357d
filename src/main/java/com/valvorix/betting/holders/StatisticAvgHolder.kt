/*
 * Adds four value text views, for average coefficient, average bet, maximum win and maximum loss,
 * to BaseWidgetHolder, which receives the view and expandable callback.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.TextView

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.holders.widget.base.BaseWidgetHolder

class StatisticAvgHolder(view: View, callback: ExpandableCallback) : BaseWidgetHolder(view, callback) {

    val txtAvgCoefficientValue = view.findViewById<TextView>(R.id.txtAvgCoefficientValue)!!
    val txtAvgBetValue = view.findViewById<TextView>(R.id.txtAvgBetValue)!!
    val txtMaxWinValue = view.findViewById<TextView>(R.id.txtMaxWinValue)!!
    val txtMaxLoseValue = view.findViewById<TextView>(R.id.txtMaxLoseValue)!!
}
