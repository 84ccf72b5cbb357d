/*
 * Looks up the five views of a rating row once, at construction, and exposes them for outside code
 * to bind. The open class lets subclasses reuse these lookups. Each cast throws if its id is
 * missing or names another view type.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valvorix.betting.R

open class BaseRatingHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtRatingPlace: TextView
    val imgAvatar: ImageView
    val txtUsername: TextView
    val txtCountBets: TextView
    val txtRoi: TextView

    init {
        txtRatingPlace = view.findViewById(R.id.txtRatingPlace) as TextView
        imgAvatar = view.findViewById(R.id.imgAvatar) as ImageView
        txtUsername = view.findViewById(R.id.txtUsername) as TextView
        txtCountBets = view.findViewById(R.id.txtCountBets) as TextView
        txtRoi = view.findViewById(R.id.txtRoi) as TextView
    }
}
