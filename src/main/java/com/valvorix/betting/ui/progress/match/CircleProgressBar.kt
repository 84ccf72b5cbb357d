/*
 * Draws a full ring as the track and, over it, an arc whose sweep is the share of current between
 * min and max, starting at the top. Progress is kept as the float current, so
 * setProgressWithAnimation can step through in-between values, while the progress setter jumps
 * straight to a value and cancels any running animation. Every setter calls invalidate, and onDraw
 * rebuilds the oval from the current size, padding and stroke width on each pass.
 */
package com.valvorix.betting.ui.progress.match

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.valvorix.betting.R

/**
 * A ring that fills clockwise from the top as the progress goes from min to max: the track in the
 * first colour, the filled arc in the second.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Round caps give the arc rounded ends; the track is a closed oval and needs none.
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var min = 0
    private var max = 100
    /**
     * A float, so animation frames between whole numbers are drawn; the progress getter truncates
     * it.
     */
    private var current = 0f
    private var animator: ValueAnimator? = null

    init {
        val density = resources.displayMetrics.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
        try {
            trackPaint.color = array.getColor(R.styleable.CircleProgressBar_circleBackgroundColor, Color.parseColor("#E0E0E0"))
            // min has no XML attribute and stays 0 unless setMin is called.
            max = array.getInt(R.styleable.CircleProgressBar_circleMax, 100)
            current = array.getInt(R.styleable.CircleProgressBar_circleProgress, 0).toFloat()
            progressPaint.color = array.getColor(R.styleable.CircleProgressBar_circleProgressColor, Color.parseColor("#1E6FD9"))
            // The stroke defaults to 4dp and goes through setStrokeWidth so that both paints
            // match.
            setStrokeWidth(array.getDimensionPixelSize(R.styleable.CircleProgressBar_circleStrokeWidth, (4 * density).toInt()))
        } finally {
            array.recycle()
        }
        minimumWidth = (48 * density).toInt()
        minimumHeight = (48 * density).toInt()
    }

    /**
     * The value drawn now, set at once (no animation).
     */
    var progress: Int
        get() = current.toInt()
        set(value) {
            // Cancelling first stops a running animation from overwriting the new value on its
            // next frame.
            animator?.cancel()
            current = value.toFloat()
            invalidate()
        }

    var strokeWidth: Int
        get() = progressPaint.strokeWidth.toInt()
        /**
         * The renamed setter avoids a JVM signature clash with the setStrokeWidth(Int) function
         * below.
         */
        @JvmName("setStrokeWidthProperty") set(value) = setStrokeWidth(value)

    fun setStrokeWidth(width: Int) {
        trackPaint.strokeWidth = width.toFloat()
        progressPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setColors(trackColor: Int, progressColor: Int) {
        trackPaint.color = trackColor
        progressPaint.color = progressColor
        invalidate()
    }

    /**
     * Colours the filled arc; the track keeps its colour.
     */
    fun setColor(progressColor: Int) {
        progressPaint.color = progressColor
        invalidate()
    }

    /**
     * max is not checked against min; when max - min is not positive, onDraw draws only the track.
     */
    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setMin(min: Int) {
        this.min = min
        invalidate()
    }

    /**
     * Fills the ring from its current value up (or down) to progress.
     */
    fun setProgressWithAnimation(progress: Int) {
        animator?.cancel()
        // Starting from current rather than the last target lets a new call mid-animation continue
        // from where the arc is.
        animator = ValueAnimator.ofFloat(current, progress.toFloat()).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                current = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val inset = trackPaint.strokeWidth / 2
        // The stroke is centred on the oval, so insetting by half its width keeps the whole ring
        // inside the padding.
        oval.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawOval(oval, trackPaint)
        val range = max - min
        // An empty range (no matches) draws no arc.
        if (range > 0) {
            // Example: min 0, max 10 and current 7.5 give 0.75, so the sweep is 270°; values
            // outside the range are clamped to 0 or 360.
            val sweep = 360f * ((current - min) / range).coerceIn(0f, 1f)
            // -90° is the top of the oval, and a positive sweep runs clockwise.
            canvas.drawArc(oval, -90f, sweep, false, progressPaint)
        }
    }

    private companion object {
        const val ANIMATION_DURATION = 600L
    }
}
