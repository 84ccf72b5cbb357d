package com.valvorix.betting.activity

import android.support.v4.view.ViewPager
import android.view.View

/**
 * Onboarding page change: a page leaving or entering the centre shrinks (down to 85%) and fades
 * (down to half opacity), drifting towards the centre so the pages stay close while they scale.
 * Pages more than one page away are hidden.
 */
class ZoomOutPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < -1f || position > 1f) {
            page.alpha = 0f
            return
        }
        val scale = Math.max(MIN_SCALE, 1f - Math.abs(position))
        val verticalMargin = page.height * (1f - scale) / 2f
        val horizontalMargin = page.width * (1f - scale) / 2f
        page.translationX = if (position < 0f) horizontalMargin - verticalMargin / 2f
        else -horizontalMargin + verticalMargin / 2f
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA)
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
