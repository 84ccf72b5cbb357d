package com.valvorix.betting.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.valvorix.betting.fragment.LiveFragment
import com.valvorix.betting.fragment.MatchListFragment

/**
 * Fades the match center pages (the match list and the live matches) as they slide out of view.
 */
class MatchCenterPagerTransformer(
    private val match: MatchListFragment,
    private val live: LiveFragment
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - minOf(1f, kotlin.math.abs(position)) * 0.5f
    }
}
