package com.valvorix.betting.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl

/**
 * Scroll listener on the given LinearLayoutManager; each load-more request uses the activity's
 * current forecastId.
 */
class ForecastEndlessListener(manager: LinearLayoutManager, private val activity: ForecastActivity) : EndlessRecyclerViewListenerImpl(manager) {
    override fun onLoadMore() {
        // Only page further once the first page of comments is in the adapter
        if (!activity.commentsListAdapter.items.isNullOrEmpty()) activity.presenter.loadMore(activity.forecastId)
    }
}
