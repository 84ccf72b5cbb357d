package com.valvorix.betting.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.valvorix.betting.fragment.AllRatingFragment
import com.valvorix.betting.fragment.RatingIntervalFragment

/**
 * Fades the rating pages (the month's and the all-time one) as they slide out of view.
 */
class RatingPagerTransformer(
    private val monthRating: RatingIntervalFragment,
    private val allRating: AllRatingFragment
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - minOf(1f, kotlin.math.abs(position)) * 0.5f
    }
}
