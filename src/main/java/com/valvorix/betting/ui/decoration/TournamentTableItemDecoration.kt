/*
 * Reserves height pixels under every row, the last included, and paints each of those strips with
 * a fixed-colour bar as wide as the list inside its padding.
 */
package com.valvorix.betting.ui.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of height pixels under every row of a tournament table.
 */
class TournamentTableItemDecoration(private val height: Int) : RecyclerView.ItemDecoration() {

    /**
     * The colour is fixed here rather than read from resources or the theme.
     */
    private val paint = Paint().apply { color = Color.parseColor("#E0E0E0") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The bar fills the bottom offset, child.bottom to child.bottom + height; every
            // attached child gets one, with no position check.
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (child.bottom + height).toFloat(), paint)
        }
    }
}
