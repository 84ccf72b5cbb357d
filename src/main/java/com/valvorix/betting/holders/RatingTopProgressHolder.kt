/*
 * Shows a fixed three-place top block whose place labels are set once, to 1, 2 and 3, when the
 * holder is built; it has no click handling.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valvorix.betting.R

class RatingTopProgressHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val ltFirstPlace = view.findViewById<LinearLayout>(R.id.ltFirstPlace)!!
    private val ltSecondPlace = view.findViewById<LinearLayout>(R.id.ltSecondPlace)!!
    private val ltThirdPlace = view.findViewById<LinearLayout>(R.id.ltThirdPlace)!!

    /**
     * All three places reuse the txtRatingPlace id, so each lookup is scoped to its own place
     * layout to get the right copy.
     */
    private val txtFirst = ltFirstPlace.findViewById<TextView>(R.id.txtRatingPlace)!!
    private val txtSecond = ltSecondPlace.findViewById<TextView>(R.id.txtRatingPlace)!!
    private val txtThird = ltThirdPlace.findViewById<TextView>(R.id.txtRatingPlace)!!

    init {
        txtFirst.text = "1"
        txtSecond.text = "2"
        txtThird.text = "3"
    }
}
