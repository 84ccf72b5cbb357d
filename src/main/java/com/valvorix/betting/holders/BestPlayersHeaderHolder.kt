/*
 * A header row holder that finds its title TextView by the txtTitle id once, at construction.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valvorix.betting.R

class BestPlayersHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView

    init {
        title = view.findViewById(R.id.txtTitle) as TextView
    }
}
