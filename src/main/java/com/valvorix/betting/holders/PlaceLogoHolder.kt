/*
 * Holds the home and away team image views for one row. Both lookups happen once, in the
 * constructor.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.valvorix.betting.R

class PlaceLogoHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imgHomeTeam: ImageView = view.findViewById<ImageView>(R.id.imgHomeTeam)
    val imgAwayTeam: ImageView = view.findViewById<ImageView>(R.id.imgAwayTeam)
}
