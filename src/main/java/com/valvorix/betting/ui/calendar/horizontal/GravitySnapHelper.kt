/*
 * findSnapView chooses the item to align, and calculateDistanceToFinalSnap returns how far to
 * scroll so its edge meets the padded start or end. Only the horizontal axis is handled: the
 * vertical distance stays 0. Both methods share one OrientationHelper, rebuilt whenever the list's
 * layout manager changes.
 */
package com.valvorix.betting.ui.calendar.horizontal

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that an item lines up with its start edge (Gravity.START) or end
 * edge (Gravity.END) when scrolling stops.
 */
class GravitySnapHelper(private val gravity: Int) : LinearSnapHelper() {

    /**
     * Cached helper, valid only for the layout manager it was created with.
     */
    private var helper: OrientationHelper? = null

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        helper?.takeIf { it.layoutManager == layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }

    /**
     * Any gravity other than START or LEFT is treated as END.
     */
    private val isStart get() = gravity == Gravity.START || gravity == Gravity.LEFT

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val h = helper(layoutManager)
            // START example: decorated start 30, start padding 10, so scroll 20px and the item
            // reaches the padding edge. END example: end 350, end padding edge 360, giving -10.
            out[0] = if (isStart) {
                h.getDecoratedStart(targetView) - h.startAfterPadding
            } else {
                h.getDecoratedEnd(targetView) - h.endAfterPadding
            }
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // A non-linear layout manager falls back to LinearSnapHelper's centre snapping.
        val manager = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        val h = helper(manager)
        val position = if (isStart) manager.findFirstVisibleItemPosition() else manager.findLastVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return null
        val child = manager.findViewByPosition(position) ?: return null
        // More than half of the edge item is out of view: snap to its neighbour instead.
        return if (isStart) {
            val visible = h.getDecoratedEnd(child) - h.startAfterPadding
            // A 120px item with 50px visible is under half, so its neighbour is chosen. It stays
            // chosen anyway when the far end is already fully shown and the list cannot scroll
            // further. If the neighbour is not laid out, the result is null and there is no snap.
            if (visible >= h.getDecoratedMeasurement(child) / 2 || manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) child
            else manager.findViewByPosition(position + 1)
        } else {
            val visible = h.endAfterPadding - h.getDecoratedStart(child)
            if (visible >= h.getDecoratedMeasurement(child) / 2 || manager.findFirstCompletelyVisibleItemPosition() == 0) child
            else manager.findViewByPosition(position - 1)
        }
    }
}
