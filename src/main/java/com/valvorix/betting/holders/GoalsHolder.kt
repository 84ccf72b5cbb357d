/*
 * Holds the goal time, player name and assist name texts of one row, found once when the holder is
 * built. The class is open, so other holders can extend it.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valvorix.betting.R

open class GoalsHolder(view: View) : RecyclerView.ViewHolder(view) {

    val txtTime: TextView = view.findViewById<TextView>(R.id.txtTime)
    val txtPlayerName: TextView = view.findViewById<TextView>(R.id.txtPlayerName)
    val txtAssistName: TextView = view.findViewById<TextView>(R.id.txtAssistName)
}
