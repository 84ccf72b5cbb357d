/*
 * Requests more pages while the scroll delta is negative, and reports direction changes through
 * the EndlessChatRecyclerViewListener callbacks. Each negative scroll reads the layout manager's
 * counts and calls onLoadMore near the list end, then blocks new requests until the item count
 * grows by more than one. The downDirection flag fires onScrollDown once per run of negative
 * scrolls, and fires onScrollUp once when a later scroll shows position 0.
 */
package com.valvorix.betting.listeners.impl

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.listeners.EndlessChatRecyclerViewListener

abstract class EndlessReversedRecyclerViewListenerImpl(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener(),
    EndlessChatRecyclerViewListener {

    private var previousTotalCount = 0
    private var isLoading = false
    private var loadBorderSize = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItem = 0
    /**
     * Starts true, so the first negative scroll reports onScrollDown.
     */
    private var downDirection = true

    fun setLoadBorderSize(size: Int) {
        loadBorderSize = size
    }

    fun clearCache() {
        previousTotalCount = 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy < 0) {
            if (downDirection) {
                onScrollDown()
                downDirection = false
            }
            visibleItemCount = layoutManager.childCount
            totalItemCount = layoutManager.itemCount
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // The previous page has arrived once the item count has grown past the remembered total
            if (isLoading && totalItemCount > previousTotalCount + 1) {
                isLoading = false
            }

            // Request the next page when the end of the list comes within loadBorderSize items
            if (!isLoading && totalItemCount - visibleItemCount <= firstVisibleItem + loadBorderSize) {
                // For example, with 40 items, 10 visible, the first visible at 27 and a border of
                // 3, 40 - 10 = 30 <= 30, so a page is requested, and loading stays set until at
                // least 42 items exist.
                previousTotalCount = totalItemCount
                onLoadMore()
                isLoading = true
            }
        } else {
            if (downDirection.not() && layoutManager.findFirstVisibleItemPosition() == 0) {
                onScrollUp()
                downDirection = true
            }
        }
    }
}
