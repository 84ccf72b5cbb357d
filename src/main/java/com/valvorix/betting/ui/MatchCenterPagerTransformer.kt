package com.valvorix.betting.ui

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.valvorix.betting.R

/**
 * Paging of the old match centre (all matches, live). Each of the two pages has an additional
 * strip (vAdditional; the match list also its shadow, vShadows): while the pages slide, a page's
 * strip stays where it is on screen and fades as its page leaves, so the strip of the page coming
 * in fades in over it instead of sliding.
 */
class MatchCenterPagerTransformer(private val match: Fragment, private val live: Fragment) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (page != match.view && page != live.view) return
        val offset = Math.min(1f, Math.abs(position))
        for (id in intArrayOf(R.id.vAdditional, R.id.vShadows)) {
            val strip = page.findViewById<View>(id) ?: continue
            strip.translationX = -position * page.width
            strip.alpha = 1f - offset
        }
    }
}
