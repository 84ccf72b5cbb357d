/*
 * Holds a favorite match row: time and match texts, a subscribe ViewSwitcher and a progress bar
 * tinted with the accent color. A tap on the switcher sends this holder and its position to
 * onRemove. A tap on the row layout sends only the position to onClick.
 */
package com.valvorix.betting.holders

import android.graphics.PorterDuff
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.FavoriteCallback

class FavoritesMatchHolder(view: View, callback: FavoriteCallback) : RecyclerView.ViewHolder(view) {
    private val pbSubscribe: ProgressBar
    private val ltFavoriteMatch: ConstraintLayout

    val vsSubscribe: ViewSwitcher
    val txtTime: TextView
    val txtMatch: TextView

    init {
        txtTime = view.findViewById(R.id.txtTime) as TextView
        txtMatch = view.findViewById(R.id.txtMatch) as TextView
        vsSubscribe = view.findViewById(R.id.vsSubscribe) as ViewSwitcher
        pbSubscribe = view.findViewById(R.id.pbSubscribe) as ProgressBar
        ltFavoriteMatch = view.findViewById(R.id.ltFavoriteMatch) as ConstraintLayout

        // The two 300 ms fades, transparent to opaque and back, play whenever the switcher changes
        // its shown child.
        val inAnim = AlphaAnimation(0.0f, 1.0f)
        inAnim.duration = 300

        val outAnim = AlphaAnimation(1.0f, 0.0f)
        outAnim.duration = 300

        vsSubscribe.inAnimation = inAnim
        vsSubscribe.outAnimation = outAnim

        vsSubscribe.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // adapterPosition is read at click time, so it follows moves. It can be
                // RecyclerView.NO_POSITION, which is -1, while the holder is detached or waiting
                // for layout.
                callback.onRemove(this@FavoritesMatchHolder, adapterPosition)
            }
        })

        ltFavoriteMatch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback.onClick(adapterPosition)
            }
        })

        // MULTIPLY multiplies each drawable pixel by the accent color, which tints the spinner.
        pbSubscribe.indeterminateDrawable.setColorFilter(ContextCompat.getColor(view.context, R.color.old_accent), PorterDuff.Mode.MULTIPLY)
    }
}
