package com.valvorix.betting.ui.progress.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.valvorix.betting.R

/**
 * A view that stands in for content while it loads: it draws a grey block until
 * setProgressVisible(false).
 */
interface LoaderView {
    fun setProgressVisible(visible: Boolean)
}

/**
 * Draws the grey block of a LoaderView from the LoaderView attributes: [0] corner radius,
 * [1] height share, [2] gradient (unused), [3] colour, [4] width share of the view.
 */
internal class LoaderPainter(view: View, attrs: AttributeSet?) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val corners: Float
    private val widthWeight: Float
    private val heightWeight: Float
    var visible = true

    init {
        val array = view.context.obtainStyledAttributes(attrs, R.styleable.LoaderView)
        try {
            corners = array.getDimension(R.styleable.LoaderView_loaderCorners, 0f)
            heightWeight = array.getFloat(R.styleable.LoaderView_loaderHeightWeight, 1f)
            paint.color = array.getColor(R.styleable.LoaderView_loaderCustomColor, Color.parseColor("#E0E0E0"))
            widthWeight = array.getFloat(R.styleable.LoaderView_loaderWidthWeight, 1f)
        } finally {
            array.recycle()
        }
    }

    fun draw(view: View, canvas: Canvas) {
        if (!visible) return
        val width = (view.width - view.paddingLeft - view.paddingRight) * widthWeight
        val height = (view.height - view.paddingTop - view.paddingBottom) * heightWeight
        rect.set(view.paddingLeft.toFloat(), view.paddingTop.toFloat(), view.paddingLeft + width, view.paddingTop + height)
        canvas.drawRoundRect(rect, corners, corners, paint)
    }

    companion object {
        /**
         * The block's height when the view has no content to measure, in dp.
         */
        const val MIN_HEIGHT_DP = 12

        fun minHeight(context: Context) = (MIN_HEIGHT_DP * context.resources.displayMetrics.density).toInt()
    }
}
