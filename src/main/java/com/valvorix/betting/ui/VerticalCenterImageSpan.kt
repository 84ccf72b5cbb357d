/*
 * Puts an image span's drawable at the vertical centre of the text around it, rather than on the
 * baseline. getSize changes the line's font metrics around the text's midpoint so the line grows
 * to fit the drawable. draw then moves the canvas so the drawable's middle sits on that same
 * midpoint. The fields are scratch values that each call recomputes.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.ImageSpan

class VerticalCenterImageSpan(resourceId: Int, context: Context) :
    ImageSpan(context, resourceId) {

    private var fmPaint: Paint.FontMetricsInt? = null
    private var drHeight: Int = 0
    private var fontHeight: Int = 0
    private var centerY: Int = 0
    private var transY: Int = 0

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = drawable
        val rect: Rect = drawable.bounds
        if (fm != null) {
            fmPaint = paint.fontMetricsInt
            fontHeight = fmPaint!!.descent - fmPaint!!.ascent
            drHeight = rect.bottom - rect.top
            // Ascent is negative, so centerY is an offset from the baseline. For example, ascent
            // -20 and descent 6 give fontHeight 26 and centerY -7, so a 30px drawable sets ascent
            // -22 and descent 8.
            centerY = fmPaint!!.ascent + fontHeight / 2

            fm.ascent = centerY - drHeight / 2
            fm.top = fm.ascent
            fm.descent = centerY + drHeight / 2
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        fmPaint = paint.fontMetricsInt
        fontHeight = fmPaint!!.descent - fmPaint!!.ascent
        // Because y is the baseline, this is the text's midpoint in canvas coordinates, and
        // subtracting half the drawable's height gives its top edge.
        centerY = y + fmPaint!!.descent - fontHeight / 2

        transY = centerY - (drawable.bounds.bottom - drawable.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
