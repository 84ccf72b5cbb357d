/*
 * Converts density-independent sizes to pixels using the system display metrics, not a per-context
 * configuration.
 */
package com.valvorix.betting.utils

import android.content.res.Resources
import kotlin.math.roundToInt

object ScreenUtils {

    /**
     * The result is truncated, not rounded: 3 dp at density 2.75 is 8.25 and becomes 8.
     */
    fun dpToPx(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Scales by densityDpi over the 160 dpi baseline and rounds, so 3 dp at 440 dpi gives 8.25 and
     * then 8.0.
     */
    fun convertDpToPixel(dp: Float): Float =
        (dp * (Resources.getSystem().displayMetrics.densityDpi / 160f)).roundToInt().toFloat()
}
