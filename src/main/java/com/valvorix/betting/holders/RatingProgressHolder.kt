/*
 * Holds one place-number text view for a progress-style rating row; construction throws if the id
 * is absent.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valvorix.betting.R

class RatingProgressHolder(view: View) : RecyclerView.ViewHolder(view) {

    val txtRatingPlace = view.findViewById<TextView>(R.id.txtRatingPlace)!!

}
