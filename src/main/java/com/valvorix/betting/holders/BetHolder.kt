/*
 * A row holder with two texts, from the txtBetTitle and txtBetValue ids, whose content is set by
 * outside code.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valvorix.betting.R

class BetHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtTitle: TextView
    val txtValue: TextView

    init {
        txtTitle = view.findViewById(R.id.txtBetTitle) as TextView
        txtValue = view.findViewById(R.id.txtBetValue) as TextView
    }
}
