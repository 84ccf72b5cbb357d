package com.valvorix.betting.ui.pager

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.valvorix.betting.adapter.EventCardAdapter
import kotlin.math.abs

/**
 * Shows the event cards with the current one raised: a card shrinks and loses its shadow as it
 * slides away from the centre.
 */
class ShadowTransformer(
    viewPager: ViewPager,
    private val adapter: EventCardAdapter
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val nearness = 1f - minOf(1f, abs(position))
        val scale = 1f - SCALE_STEP * (1f - nearness)
        page.scaleX = scale
        page.scaleY = scale
        // Each page is an event card (the root of its fragment's view).
        (page as? CardView)?.cardElevation = adapter.baseElevation * (1f + (MAX_ELEVATION_FACTOR - 1f) * nearness)
    }

    private companion object {
        const val SCALE_STEP = 0.1f
        const val MAX_ELEVATION_FACTOR = 8f
    }
}
