package com.valvorix.betting.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: startPadding before the first, margin between two,
 * endPadding after the last.
 */
class HorizontalItemDecoration(
    private val startPadding: Int,
    private val margin: Int,
    private val endPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) startPadding else margin
        if (position == count - 1) outRect.right = endPadding
    }
}
