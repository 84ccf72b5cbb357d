/*
 * Reports taps on a rating row to the callback, passing the holder itself so the receiver can read
 * its adapter position.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.LinearLayout

import com.valvorix.betting.adapter.callback.RatingCallback

class RatingHolder(view: View, private val callback: RatingCallback) : BaseRatingHolder(view) {

    /**
     * The cast throws ClassCastException if the row's root view is not a LinearLayout.
     */
    private val ltRoot = view as LinearLayout

    init {
        ltRoot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback.onClick(this@RatingHolder)
            }
        })
    }
}
