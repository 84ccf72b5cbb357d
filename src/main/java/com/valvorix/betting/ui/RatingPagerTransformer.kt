package com.valvorix.betting.ui

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.valvorix.betting.R

/**
 * Paging of the old rating screen between the month and all-time pages. Each has an additional
 * strip (vAdditional): while the pages slide, a page's strip stays where it is on screen and fades
 * as its page leaves, so the strip of the page coming in fades in over it instead of sliding.
 * Other pages (the week) move as they are.
 */
class RatingPagerTransformer(private val month: Fragment, private val all: Fragment) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (page != month.view && page != all.view) return
        val strip = page.findViewById<View>(R.id.vAdditional) ?: return
        strip.translationX = -position * page.width
        strip.alpha = 1f - Math.min(1f, Math.abs(position))
    }
}
