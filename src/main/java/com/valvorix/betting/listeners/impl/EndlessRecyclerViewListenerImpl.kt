package com.valvorix.betting.listeners.impl

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages on downward scrolls only. After onLoadMore, further requests are held back until the item
 * count grows by at least two.
 */
abstract class EndlessRecyclerViewListenerImpl(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    private var previousTotalCount = 0
    private var isLoading = false
    private var loadBorderSize = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItem = 0

    fun setLoadBorderSize(size: Int) {
        loadBorderSize = size
    }

    abstract fun onLoadMore()

    fun clearCache() {
        previousTotalCount = 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            visibleItemCount = layoutManager.childCount
            totalItemCount = layoutManager.itemCount
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // The previous page has arrived once the item count has grown past the remembered total
            if (isLoading && totalItemCount > previousTotalCount + 1) {
                isLoading = false
            }

            // Request the next page when the end of the list comes within loadBorderSize items
            if (!isLoading && totalItemCount - visibleItemCount <= firstVisibleItem + loadBorderSize) {
                // Remembered so the next request waits for growth. With loadBorderSize 5, 40 items
                // and 10 visible, this runs once the first visible position reaches 25.
                previousTotalCount = totalItemCount
                onLoadMore()
                isLoading = true
            }
        }
    }
}
