/*
 * Holds the title, home team and away team texts of one row, plus a private container layout. All
 * are looked up once when the holder is built, so an adapter can set the texts directly.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valvorix.betting.R

class PlaceHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val ltContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.ltContainer)
    val txtTitle: TextView = view.findViewById<TextView>(R.id.txtTitle)
    val txtHomeTeam: TextView = view.findViewById<TextView>(R.id.txtHomeTeam)
    val txtAwayTeam: TextView = view.findViewById<TextView>(R.id.txtAwayTeam)
}
