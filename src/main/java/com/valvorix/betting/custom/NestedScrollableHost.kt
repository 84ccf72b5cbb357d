package com.valvorix.betting.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Holds a horizontal list that sits inside a ViewPager2: while the finger moves mostly sideways
 * and the list can still scroll that way, the pager is kept from taking the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = e.x
                    initialY = e.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - initialX
                    val dy = e.y - initialY
                    if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                        // Sideways and the list can go on: keep the gesture; otherwise the pager
                        // may have it.
                        val sideways = dx.absoluteValue > dy.absoluteValue
                        val childCanScroll = child.canScrollHorizontally(if (dx > 0) -1 else 1)
                        parent.requestDisallowInterceptTouchEvent(sideways && childCanScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
