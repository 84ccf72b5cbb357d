/*
 * Detects a page drag that settles back on the page it started from and reports it through
 * onPageScrollCanceled. onPageSelected tracks the shown page, and the dragging state remembers it.
 * When the pager goes idle, a deferred check compares the two. Idle events within 500 ms of the
 * last handled one are dropped.
 */
package com.valvorix.betting.story.presentation.listener

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.viewpager.widget.ViewPager

abstract class StoriesPageScrollListener : ViewPager.OnPageChangeListener {
    private var currentPage = 0
    private var pageBeforeDragging = 0
    /**
     * An idle event is skipped only if it arrives within 500 ms of this value or of the last
     * handled idle.
     */
    private var lastTime: Long = 501
    private val handler = Handler(Looper.getMainLooper())

    override fun onPageScrolled(
        pageNumber: Int,
        pixelOffset: Float,
        pixelOffsetPixels: Int
    ) = Unit

    override fun onPageSelected(pageNumber: Int) {
        currentPage = pageNumber
    }

    override fun onPageScrollStateChanged(newState: Int) {
        when (newState) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                pageBeforeDragging = currentPage
            }

            ViewPager.SCROLL_STATE_IDLE -> {
                val currTime = SystemClock.elapsedRealtime()
                if (currTime - lastTime < 500) {
                    return
                }
                lastTime = currTime

                // The comparison runs on a later main-loop pass, after the current callback
                // returns.
                handler.post {
                    if (pageBeforeDragging == currentPage) {
                        onPageScrollCanceled()
                    }
                }
            }
        }
    }

    abstract fun onPageScrollCanceled()
}
