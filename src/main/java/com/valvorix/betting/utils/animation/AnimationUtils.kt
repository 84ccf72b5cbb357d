/*
 * Runs short accelerating alpha fades on views and scales the alpha of packed ARGB colors. Each
 * fade sets the final visibility before starting the animation, so layout and clicks see the end
 * state at once.
 */
package com.valvorix.betting.utils.animation

import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation

object AnimationUtils {

    fun animationFadeIn(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = AccelerateInterpolator()
        fadeIn.duration = duration
        view.startAnimation(fadeIn)
    }

    fun animationFadeOut(view: View, duration: Long) {
        view.visibility = View.GONE
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = duration
        view.startAnimation(fadeOut)
    }

    fun animationFadeOutInvisible(view: View, duration: Long) {
        view.visibility = View.INVISIBLE
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = duration
        view.startAnimation(fadeOut)
    }

    /**
     * The color with its alpha scaled by factor: 0 gives transparent, 1 leaves it as it is.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        // Example: alpha 200 with factor 0.5 gives 100 while red, green and blue are kept; factor
        // 0.25 on alpha 201 gives 50.25, rounded to 50.
        val alpha = Math.round(Color.alpha(color) * factor)
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
