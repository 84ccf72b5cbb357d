package com.valvorix.betting.utils

import androidx.viewpager.widget.ViewPager

/**
 * A page change listener set up with lambdas: onPageSelected { position -> } and
 * onPageScrollStateChanged { state -> }. Events without a lambda are ignored. It serves both the
 * androidx ViewPager and the support-library one, whose listener has the same methods.
 */
class CustomOnPageChangeListener : ViewPager.OnPageChangeListener,
    android.support.v4.view.ViewPager.OnPageChangeListener {

    private var pageSelected: ((Int) -> Unit)? = null
    private var pageScrollStateChanged: ((Int) -> Unit)? = null

    fun onPageSelected(block: (position: Int) -> Unit) {
        pageSelected = block
    }

    fun onPageScrollStateChanged(block: (state: Int) -> Unit) {
        pageScrollStateChanged = block
    }

    override fun onPageSelected(position: Int) {
        pageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageScrollStateChanged?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
