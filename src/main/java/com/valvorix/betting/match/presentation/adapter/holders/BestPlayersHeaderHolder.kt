/*
 * Holds the title text view of a best-players header row; the !! makes a layout without txtTitle
 * fail as soon as the holder is built.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R

class BestPlayersHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.txtTitle)!!

}
