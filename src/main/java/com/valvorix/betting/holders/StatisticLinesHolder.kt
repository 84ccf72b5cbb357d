/*
 * Exposes a ViewPager and the top-lines and average-lines buttons; expand handling comes from
 * BaseWidgetHolder, which receives the view and callback.
 */
package com.valvorix.betting.holders

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.holders.widget.base.BaseWidgetHolder

class StatisticLinesHolder(view: View, callback: ExpandableCallback) : BaseWidgetHolder(view, callback) {

    val pager = view.findViewById<ViewPager>(R.id.pager)!!
    val btnTopLines = view.findViewById<Button>(R.id.btnTopLines)!!
    val btnAvgLines = view.findViewById<Button>(R.id.btnAvgLines)!!

}
