package com.valvorix.betting.listeners

/**
 * Only onLoadMore is required; both scroll-direction hooks default to no-ops.
 */
interface EndlessChatRecyclerViewListener {
    fun onLoadMore()
    fun onScrollUp() {
    }

    fun onScrollDown() {
    }
}
