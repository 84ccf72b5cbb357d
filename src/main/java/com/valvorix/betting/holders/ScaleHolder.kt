/*
 * Holds a home and away value pair, a description and a seek bar used only as a percentage
 * display.
 */
package com.valvorix.betting.holders

import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.valvorix.betting.R

class ScaleHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtHomeValue = view.findViewById<TextView>(R.id.txtHomeValue)!!
    val txtAwayValue = view.findViewById<TextView>(R.id.txtAwayValue)!!
    val txtDescription = view.findViewById<TextView>(R.id.txtDescription)!!
    val sbPercent = view.findViewById<SeekBar>(R.id.sbPercent)!!

    init {
        // Consume all touches so the user cannot drag the seek bar
        sbPercent.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // Returning true marks every event handled, so the SeekBar never processes it and
                // its progress changes only when code sets it.
                return true
            }
        })
    }
}
