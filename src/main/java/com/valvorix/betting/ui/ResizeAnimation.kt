/*
 * Animates a view's layout width and height linearly from start to target values, writing them
 * into its layoutParams on each frame. The view must already have layout params.
 */
package com.valvorix.betting.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeAnimation(
    private var view: View,
    private val targetHeight: Int,
    private var startHeight: Int,
    private val targetWidth: Int,
    private var startWidth: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, start 0 and target 33 at time 0.5 give 16, because toInt truncates 16.5.
        val height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        val width = (startWidth + (targetWidth - startWidth) * interpolatedTime).toInt()
        val p = view.layoutParams
        p.height = height
        p.width = width
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
