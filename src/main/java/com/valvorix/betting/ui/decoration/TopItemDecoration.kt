package com.valvorix.betting.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves offset pixels above every item, and position pixels above the first one.
 */
class TopItemDecoration(
    private val offset: Int,
    private val position: Int = offset
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) position else offset
    }
}
