package com.valvorix.betting.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the bets of a match card's horizontal row: inner pixels between two bets, start before the
 * first, end after the last, and top above each.
 */
class MatchCardBetsItemDecoration(
    private val inner: Int,
    private val start: Int,
    private val end: Int,
    private val top: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = top
        outRect.left = if (position == 0) start else inner
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.right = end
    }
}
