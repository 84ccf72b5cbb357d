/*
 * Shows an odds value together with a rise arrow and a fall arrow. Assigning value updates the
 * text and, from the second assignment on, briefly expands the matching arrow. setOddText instead
 * writes a formatted title and sets text size and padding by rate type. Both write the same
 * TextView, so the last call wins.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valvorix.betting.R
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getRateTitle
import kotlin.properties.Delegates

class OddView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val animationHandler = Handler(Looper.getMainLooper())

    private lateinit var txtValue: TextView
    private lateinit var imgOddFall: ImageView
    private lateinit var imgOddRise: ImageView

    /**
     * The first assignment only flips notFirst; after that, a higher value animates the rise arrow
     * and an equal or lower value animates the fall arrow.
     */
    var value: Float by Delegates.observable(0f) { _, oldValue, newValue ->
        if(notFirst){
            if (newValue > oldValue) {
                riseOdd()
            } else {
                fallOdd()
            }
        } else notFirst = true



        txtValue.text = newValue.toString()

    }
    internal var notFirst = false

    init {
        init()
    }

    fun init() {
        View.inflate(context, R.layout.item_odd_compound, this)
        // The !! throws as soon as the inflated layout lacks any of these ids.
        txtValue = findViewById(R.id.txtOddValue)!!
        imgOddFall = findViewById(R.id.imgOddFall)!!
        imgOddRise = findViewById(R.id.imgOddRise)!!
    }

    internal fun riseOdd() {
        // Grows the arrow from 0 to dip(11) in both axes over one second. The main-thread handler
        // shrinks it back 5 s after the start, so it stays fully shown for about 4 s.
        var animation: Animation = ResizeAnimation(imgOddRise, dip(11), 0, dip(11), 0)
        animation.duration = 1000
        imgOddRise.startAnimation(animation)
        animationHandler.postDelayed({
            animation = ResizeAnimation(imgOddRise, 0, dip(11), 0, dip(11))
            animation.duration = 1000
            imgOddRise.startAnimation(animation)
        }, 5000)
    }

    internal fun fallOdd() {
        var animation: Animation = ResizeAnimation(imgOddFall, dip(11), 0, dip(11), 0)
        animation.duration = 1000
        imgOddFall.startAnimation(animation)
        animationHandler.postDelayed({
            animation = ResizeAnimation(imgOddFall, 0, dip(11), 0, dip(11))
            animation.duration = 1000
            imgOddFall.startAnimation(animation)
        }, 5000)
    }

    fun setOddText(rate: Float, rateType: String) {
        txtValue.text = getRateTitle(rate, rateType)
        when (rateType) {
            "fractional" -> {
                txtValue.textSize = 14f
                txtValue.setPadding(8, 10, 8, 10)
            }
            else -> {
                txtValue.textSize = 16f
                txtValue.setPadding(8, 8, 8, 8)
            }
        }
    }

    companion object
}
