/*
 * Looks up the views of one podium place inside the layout it is given; it is a plain bundle of
 * views, not a RecyclerView holder.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valvorix.betting.R

class RatingPlaceHolder(val view: View) {

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws at construction.
     */
    val txtRatingPlace = view.findViewById<TextView>(R.id.txtRatingPlace)!!
    val imgAvatar = view.findViewById<ImageView>(R.id.imgAvatar)!!
    val txtUsername = view.findViewById<TextView>(R.id.txtUsername)!!
    val txtCountBets = view.findViewById<TextView>(R.id.txtCountBets)!!
    val txtRoi = view.findViewById<TextView>(R.id.txtRoi)!!
    private val txtPrize = view.findViewById<TextView>(R.id.txtPrize)!!

}
