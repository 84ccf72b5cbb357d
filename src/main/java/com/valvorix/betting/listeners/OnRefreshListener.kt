package com.valvorix.betting.listeners

import android.support.v4.widget.SwipeRefreshLayout

import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.EventAnalyticsModel

/**
 * Abstract class for the send swipe to refresh data to analytics
 */
abstract class OnRefreshListener(private val listener: OnAnalyticsListener)
    : SwipeRefreshLayout.OnRefreshListener {

    /**
     * Subclasses that override this must call super, or the "ptr" event is never sent.
     */
    override fun onRefresh() {
        Analytics.event(EventAnalyticsModel("ptr", listener.screenAnalytics))
    }

}
