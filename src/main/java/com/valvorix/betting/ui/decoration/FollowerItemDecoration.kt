/*
 * Reserves a gap above each row after the first in getItemOffsets and paints that gap with a light
 * grey line in onDraw, so lines appear only between rows. The two methods share height, so the
 * painted line always fills the reserved gap exactly.
 */
package com.valvorix.betting.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R

/**
 * Draws a thin line, as thick as the dimension lineHeight, between the rows of a followers list.
 */
class FollowerItemDecoration(context: Context, @DimenRes lineHeight: Int) : RecyclerView.ItemDecoration() {

    /**
     * coerceAtLeast(1) keeps the line at least one pixel thick when the dimension rounds down to
     * zero.
     */
    private val height = context.resources.getDimensionPixelSize(lineHeight).coerceAtLeast(1)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.light_gray) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and detached views (NO_POSITION is -1) fail the > 0 test and get no gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) > 0) {
                // The rectangle spans child.top - height to child.top, the gap reserved above, and
                // runs across the list inside its horizontal padding.
                c.drawRect(parent.paddingLeft.toFloat(), (child.top - height).toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
