package com.valvorix.betting.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the blocks of a blog post (and its comments) apart: 16dp on the sides, 8dp between blocks.
 */
class BlogContentItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val side = (16 * context.resources.displayMetrics.density).toInt()
    private val between = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = side
        outRect.right = side
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = between
    }
}
