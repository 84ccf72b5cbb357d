/*
 * Switches the forecast's comments to newest-first by clearing loaded items and the listener
 * cache, asking the presenter for NEW order, and logging a sort event tagged desc.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.analytics.Event
import com.valvorix.betting.enums.CommentsOrder

internal class ForecastBottomFilterNewOrder(private val activity: ForecastActivity) : () -> Unit {
    override fun invoke() {
        // Clearing runs before the request so that old-order items don't mix with the reloaded
        // list.
        activity.commentsListAdapter.removeAllItems()
        activity.listener?.clearCache()
        activity.presenter.commentFilterChange(activity.forecastId, CommentsOrder.NEW)
        activity.analytics.event(Event.COMMENT_SORT.applyWithParam("desc"), activity.screenAnalytics)
    }
}
