/*
 * Turns NestedScrollView scroll events into a reached-the-end signal. On each scroll change it
 * takes the last child and checks that the view moved down and that its scroll offset has reached
 * the bottom of that child. Only then does it call the abstract onScroll with the horizontal and
 * vertical deltas, which subclasses implement; the listener keeps no state.
 */
package com.valvorix.betting.custom

import android.view.View

import androidx.core.widget.NestedScrollView

abstract class NestedScrollViewEndlessScrollListener : NestedScrollView.OnScrollChangeListener {
    abstract fun onScroll(dx: Int, dy: Int)

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val child = getLastNestedScrollViewChild(v)
        // getChildAt returns null for index -1, so a view with no children never fires.
        if (child != null) {
            if (hasScrolledToTheEnd(child, v, scrollY, oldScrollY)) {
                onScroll(scrollX - oldScrollX, scrollY - oldScrollY)
            }
        }
    }

    private fun getLastNestedScrollViewChild(nestedScrollView: NestedScrollView) =
        nestedScrollView.getChildAt(nestedScrollView.childCount - 1)

    /**
     * Example: a 2000 px child in an 800 px view reaches the end at scrollY 1200; scrollY >
     * oldScrollY excludes upward scrolls and events with no vertical movement.
     */
    private fun hasScrolledToTheEnd(
        lastNestedScrollViewChild: View,
        nestedScrollView: NestedScrollView,
        scrollY: Int,
        oldScrollY: Int
    ) =
        scrollY >= (lastNestedScrollViewChild.measuredHeight - nestedScrollView.measuredHeight)
                && scrollY > oldScrollY
}
