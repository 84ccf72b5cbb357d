/*
 * Turns raw touches on a view into click, long-tap and downward-swipe callbacks that subclasses
 * override. onTouch first notifies onTouchView and performClick. It then records the time and
 * position of the press and classifies the release by duration and distance. Last, it hands the
 * event to a GestureDetector, whose fling handler detects the vertical swipe. Because the press
 * state lives in fields, one instance should handle one touch stream at a time.
 */
package com.valvorix.betting.story.presentation.listener

import android.app.Activity
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Activity) : View.OnTouchListener {

    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())
    private var touchDownTime: Long = 0
    private var startX = 0f
    private var startY = 0f

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true on press makes the detector follow the rest of the gesture, so onFling
         * can be reached.
         */
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // A missing start event throws here and is caught below, so the method returns
                // false.
                val diffY = e2.y - e1!!.y
                if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // An upward fling that passes both thresholds is still consumed by returning
                    // true, but no callback runs for it.
                    if (diffY > 0) {
                        onSwipeBottom()
                    }
                    return true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return false
        }
    }

    /**
     * Its result is ignored by onTouch.
     */
    open fun onTouchView(view: View, event: MotionEvent): Boolean = false

    open fun onClick(view: View) {}

    open fun onLongTap(view: View) {}

    open fun onSwipeBottom() {}

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        onTouchView(view, event)
        view.performClick()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = now()
                startX = event.x
                startY = event.y
            }

            // Any release that is not a click goes to onLongTap, including slow presses and drags.
            MotionEvent.ACTION_UP -> {
                val endX = event.x
                val endY = event.y
                if (isAClick(startX, endX, startY, endY)) {
                    onClick(view)
                } else {
                    onLongTap(view)
                }
            }
        }
        return gestureDetector.onTouchEvent(event)
    }

    // A touch counts as a click when it is short and the finger barely moved
    private fun isAClick(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        val differenceX: Float = abs(endX - startX)
        val differenceY: Float = abs(endY - startY)
        // Times are milliseconds and distances are pixels, summed over both axes. For example, a
        // 120 ms press that moved 40 px on x and 30 px on y totals 70, below 150, so it is a
        // click. The same press held for 250 ms becomes a long tap.
        return now() - touchDownTime < CLICK_ACTION_THRESHOLD && differenceX + differenceY < CLICK_MOVE_THRESHOLD
    }

    private fun now() = SystemClock.elapsedRealtime()

    companion object {
        private const val CLICK_ACTION_THRESHOLD = 200
        private const val CLICK_MOVE_THRESHOLD = 150
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
