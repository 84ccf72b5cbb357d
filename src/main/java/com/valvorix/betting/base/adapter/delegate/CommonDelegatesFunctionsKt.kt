/*
 * Animates an image's rotation around its centre for 400 ms and holds the end frame.
 */
@file:JvmName("CommonDelegatesFunctionsKt")

package com.valvorix.betting.base.adapter.delegate

import android.view.animation.RotateAnimation
import android.widget.ImageView

fun rotation(
    imageView: ImageView,
    fromDegrees: Float,
    toDegrees: Float
) {
    var from = fromDegrees
    var to = toDegrees
    // When the view already sits at 180 degrees, both ends shift by 180, so 0 to 180 becomes 180
    // to 360.
    if (imageView.rotation == 180f) {
        from += 180f
        to += 180f
    }
    val rotate =
        RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
    rotate.duration = 400
    rotate.repeatCount = 0
    rotate.fillAfter = true
    imageView.startAnimation(rotate)
}
