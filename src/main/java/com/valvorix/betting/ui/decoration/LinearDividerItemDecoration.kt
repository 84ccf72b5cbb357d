/*
 * Reserves room for the divider above or below list items in getItemOffsets and paints the
 * drawable into exactly that room in onDraw. Both passes go through hasDividerBelow and the same
 * height, so offsets and drawing stay in step. A null divider switches the decoration off: no
 * offsets, nothing drawn.
 */
package com.valvorix.betting.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws divider between the items of a vertical list, inset by startPadding and endPadding. No
 * divider goes below the items at the positions in skipPositions; showBeforeFirst and
 * showAfterLast add one above the first item and below the last.
 */
class LinearDividerItemDecoration(
    private val divider: Drawable?,
    private val startPadding: Int = 0,
    private val endPadding: Int = 0,
    private val skipPositions: Set<Int> = emptySet(),
    private val showBeforeFirst: Boolean = false,
    private val showAfterLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Shorthand for callers that only set the two edge flags, with no insets and no skipped
     * positions.
     */
    constructor(divider: Drawable?, showBeforeFirst: Boolean, showAfterLast: Boolean) :
            this(divider, 0, 0, emptySet(), showBeforeFirst, showAfterLast)

    /**
     * A drawable with no intrinsic height reports -1 and one of height 0 reports 0; both become 1
     * pixel so the line still shows, and a null divider gives 0.
     */
    private val height get() = divider?.intrinsicHeight?.coerceAtLeast(1) ?: 0

    /**
     * Example with 4 items and skipPositions {1}: positions 0 and 2 get a divider below, 1 does
     * not, and 3 only with showAfterLast; a skipped position wins over showAfterLast.
     */
    private fun hasDividerBelow(position: Int, count: Int) =
        position !in skipPositions && (position < count - 1 || showAfterLast)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || divider == null) return
        val count = parent.adapter?.itemCount ?: 0
        if (position == 0 && showBeforeFirst) outRect.top = height
        if (hasDividerBelow(position, count)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val count = parent.adapter?.itemCount ?: 0
        val left = parent.paddingLeft + startPadding
        // startPadding and endPadding shorten the line further inside the parent's own padding.
        val right = parent.width - parent.paddingRight - endPadding
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == 0 && showBeforeFirst) {
                // Fills the top offset that getItemOffsets gave position 0 when showBeforeFirst is
                // set.
                drawable.setBounds(left, child.top - height, right, child.top)
                drawable.draw(c)
            }
            if (hasDividerBelow(position, count)) {
                drawable.setBounds(left, child.bottom, right, child.bottom + height)
                drawable.draw(c)
            }
        }
    }
}
