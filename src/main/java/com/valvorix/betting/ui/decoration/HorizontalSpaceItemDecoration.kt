/*
 * Adds horizontal offsets to list items: the parent margin on the outer edges of the first and
 * last items, and the inner padding on the left of every other item.
 */
package com.valvorix.betting.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.utils.dip

class HorizontalSpaceItemDecoration(
    private val horizontalParentMargin: Int = 0,
    private val horizontalInnerPadding: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter, no offsets are set. With three items, position 0 gets the margin on its
        // left, positions 1 and 2 get the inner padding, and position 2 also gets the margin on
        // its right. A single item gets the margin on both sides.
        parent.adapter?.let { adapter ->
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.left = parent.dip(horizontalParentMargin)
            if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1)
                outRect.right = parent.dip(horizontalParentMargin)
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.left = parent.dip(horizontalInnerPadding)
        }
    }
}
