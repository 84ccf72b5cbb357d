/*
 * Treats the whole row view as a CardView. The cast throws ClassCastException if the root is
 * anything else. When a RatingCallback is given, a click on the card calls onClick with this
 * holder; without one, no listener is set.
 */
package com.valvorix.betting.holders

import android.support.v7.widget.CardView
import android.view.View

import com.valvorix.betting.adapter.callback.RatingCallback

class RatingCardHolder(view: View, callback: RatingCallback? = null) : BaseRatingHolder(view) {

    private val ltRoot: CardView = view as CardView

    init {
        callback?.let { ltRoot.setOnClickListener { callback.onClick(this) } }
    }
}
