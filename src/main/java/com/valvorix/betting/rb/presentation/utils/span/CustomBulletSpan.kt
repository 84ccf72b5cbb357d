/*
 * Draws a filled circular bullet in a paragraph's leading margin, as a span attached to styled
 * text. The reserved margin and the bullet's centre are both worked out from the radius and the
 * gap. The bullet is painted only on the line where the span begins, using the shared Paint, whose
 * colour and style are restored afterwards.
 */
package com.valvorix.betting.rb.presentation.utils.span

import android.graphics.Canvas
import android.graphics.Color.BLACK
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px

class CustomBulletSpan constructor(
    @Px private val gapWidth: Int = STANDARD_GAP_WIDTH,
    @ColorInt private val color: Int = STANDARD_COLOR,
    @Px private val bulletRadius: Int,
    private val useColor: Boolean = color != STANDARD_COLOR
) : LeadingMarginSpan {

    companion object {
        private const val STANDARD_COLOR = BLACK
        const val STANDARD_GAP_WIDTH = 2
    }

    /**
     * The margin is the bullet's diameter plus a gap on each side: radius 4 and gap 2 give 8 + 4 =
     * 12 pixels.
     */
    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth * 2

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
        // Only the line where this span starts gets a bullet, so wrapped lines keep the indent but
        // stay blank; the cast assumes the text is Spanned.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style: Paint.Style = paint.style
            var oldColor = 0
            // The colour is swapped only when useColor holds, which by default means a non-black
            // colour was given, so a default bullet takes the text paint's colour.
            if (useColor) {
                oldColor = paint.color
                paint.color = color
            }
            paint.style = Paint.Style.FILL
            if (canvas.isHardwareAccelerated) {
                bulletPath.addCircle(
                    0.0f, 0.0f, 1.2f * bulletRadius, Path.Direction.CW
                )
                val xLocation = getCircleXLocation(x, dir).toFloat()
                val yLocation: Float = getCircleYLocation(top, bottom)
                // Restoring in finally keeps the translation from carrying over into later drawing
                // on this canvas, even if drawPath throws.
                val saveCount: Int = canvas.save()
                canvas.translate(xLocation, yLocation)
                try {
                    canvas.drawPath(
                        bulletPath, paint
                    )
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            } else {
                canvas.drawCircle(
                    getCircleXLocation(x, dir).toFloat(), getCircleYLocation(top, bottom),
                    bulletRadius.toFloat(), paint
                )
            }
            if (useColor) {
                paint.color = oldColor
            }
            paint.style = style
        }
    }

    /**
     * The centre sits gap plus radius from x, in the layout direction: x 0, dir 1, gap 2 and
     * radius 4 give 6, so the circle spans 2 to 10 inside the 12-pixel margin.
     */
    private fun getCircleXLocation(x: Int, dir: Int): Int = x + dir * (gapWidth + bulletRadius)

    private fun getCircleYLocation(top: Int, bottom: Int): Float = ((top + bottom) / 2.0f)

    private val bulletPath: Path by lazy { Path() }
}
