/*
 * Bars are ProgressBars kept in the bars list. One ValueAnimator at a time moves the bar at index
 * current up to MAX, and its end handler chains to the next index. Callers set the count, duration
 * and listener, then call startStories. pause, resume and skip act on the running animator.
 * reverse and clear stop it through stop(), which removes listeners before cancelling: cancel()
 * also runs onAnimationEnd, which would otherwise advance a slide.
 */
package com.valvorix.betting.story.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.valvorix.betting.R

/**
 * A row of bars, one per slide of a story. The bar of the current slide fills over the slide's
 * duration; when it is full the listener hears onNext, and after the last slide onComplete.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * onPrev comes only from reverse. onNext and onComplete come only from the animator's end
     * handler.
     */
    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val bars = mutableListOf<ProgressBar>()
    private var listener: StoriesListener? = null
    private var duration = DEFAULT_DURATION
    /**
     * -1 means no slide has been played yet; reverse does nothing then.
     */
    private var current = -1
    private var animator: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgressView)
        try {
            // With progressCount missing from XML there are no bars until setStoriesCount is
            // called.
            setStoriesCount(array.getInt(R.styleable.StoriesProgressView_progressCount, 0))
        } finally {
            array.recycle()
        }
    }

    fun setStoriesCount(count: Int) {
        // Stops any running animation first, so its end handler cannot reach bars that are about
        // to be removed.
        clear()
        removeAllViews()
        bars.clear()
        // A 2dp margin on each side: at density 3.0 that is 6px, so 12px between neighbours.
        val gap = (2 * resources.displayMetrics.density).toInt()
        repeat(count) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = MAX
                progressTintList = android.content.res.ColorStateList.valueOf(Color.WHITE)
            }
            // Width 0 with weight 1 splits the row equally among the bars.
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(gap, 0, gap, 0) })
            bars.add(bar)
        }
    }

    fun setAllStoryDuration(duration: Long) {
        // Read when a slide starts playing, so the running slide keeps its old duration.
        this.duration = duration
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    fun startStories() = startStories(0)

    /**
     * Starts at slide from: the slides before it show as seen.
     */
    fun startStories(from: Int) {
        if (bars.isEmpty()) return
        bars.forEachIndexed { index, bar -> bar.progress = if (index < from) MAX else 0 }
        // Bars before from are filled first. With 3 bars and from = 5, all three become MAX and
        // play(2) animates from MAX to MAX, ending at once with onComplete.
        play(from.coerceIn(0, bars.lastIndex))
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    /**
     * Ends the current slide at once, as if its time were up.
     */
    fun skip() {
        // end() jumps to the final value and runs onAnimationEnd, so skipping advances exactly
        // like a finished slide. On the last slide it reports onComplete.
        animator?.end()
    }

    /**
     * Goes back one slide and tells the listener onPrev.
     */
    fun reverse() {
        // current keeps the last index after onComplete, so reverse still works after the story
        // ends.
        if (current < 0) return
        val target = (current - 1).coerceAtLeast(0)
        // Must run before resetting progress, or the old animator's update listener would
        // overwrite it. From current 2, bars 2 and 1 are cleared and slide 1 replays. On slide 0,
        // that slide simply restarts.
        stop()
        bars[current].progress = 0
        bars[target].progress = 0
        listener?.onPrev()
        play(target)
    }

    fun clear() {
        stop()
        current = -1
    }

    private fun stop() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun play(index: Int) {
        stop()
        current = index
        val bar = bars[index]
        // Starts from the bar's present progress but always takes the full duration. A bar at 500
        // takes all 4000ms to reach 1000.
        animator = ValueAnimator.ofInt(bar.progress, MAX).apply {
            duration = this@StoriesProgressView.duration
            interpolator = LinearInterpolator()
            addUpdateListener { bar.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bar.progress = MAX
                    if (index < bars.lastIndex) {
                        listener?.onNext()
                        // play() calls stop() on the animator that just ended, from inside its own
                        // end callback.
                        play(index + 1)
                    } else {
                        // Clearing the animator makes pause, resume and skip do nothing once the
                        // story is complete.
                        animator = null
                        listener?.onComplete()
                    }
                }
            })
            start()
        }
    }

    private companion object {
        /**
         * A range of 1000 steps gives smoother filling than 100 would. Each slide lasts 4000ms
         * unless setAllStoryDuration changes it.
         */
        const val MAX = 1000
        const val DEFAULT_DURATION = 4000L
    }
}
