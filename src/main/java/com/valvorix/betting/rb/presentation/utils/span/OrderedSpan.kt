package com.valvorix.betting.rb.presentation.utils.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.Px

/**
 * Numbered list item: draws "number." in the leading margin of the item's first line.
 */
class OrderedSpan(
    @Px private val gapWidth: Int,
    private val number: String
) : LeadingMarginSpan {

    private val text = "$number."

    override fun getLeadingMargin(first: Boolean): Int = gapWidth * 2 + MARGIN_FOR_NUMBER

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Only the line where the span starts gets the number, so a wrapped item is numbered once.
        if ((text as Spanned).getSpanStart(this) == start) {
            val width = paint.measureText(this.text)
            val xLocation = if (dir > 0) x + gapWidth.toFloat() else x - gapWidth - width
            canvas.drawText(this.text, xLocation, baseline.toFloat(), paint)
        }
    }

    private companion object {
        const val MARGIN_FOR_NUMBER = 24
    }
}
