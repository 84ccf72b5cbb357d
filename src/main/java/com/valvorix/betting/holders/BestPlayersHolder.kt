/*
 * Caches the views of one row that pairs a home player with an away player, each shown with
 * number, first name, last name and photo, so that an adapter can bind both sides directly.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R

class BestPlayersHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {

    val txtHomeNumberPlayer: TextView = viewItem.findViewById(R.id.txtHomeNumberPlayer)
    val txtHomeFirstNamePlayer: TextView = viewItem.findViewById(R.id.txtHomeFirstNamePlayer)
    val txtHomeLastNamePlayer: TextView = viewItem.findViewById(R.id.txtHomeLastNamePlayer)

    /**
     * The away fields mirror the home fields above but use their own view ids.
     */
    val txtAwayNumberPlayer: TextView = viewItem.findViewById(R.id.txtAwayNumberPlayer)
    val txtAwayFirstNamePlayer: TextView = viewItem.findViewById(R.id.txtAwayFirstNamePlayer)
    val txtAwayLastNamePlayer: TextView = viewItem.findViewById(R.id.txtAwayLastNamePlayer)

    val imgHomePlayer: ImageView = viewItem.findViewById(R.id.imgHomePlayer)
    val imgAwayPlayer: ImageView = viewItem.findViewById(R.id.imgAwayPlayer)
}
