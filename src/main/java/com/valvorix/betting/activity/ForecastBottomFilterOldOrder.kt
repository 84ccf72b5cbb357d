/*
 * Switches the forecast's comments to oldest-first by clearing loaded items and the listener
 * cache, asking the presenter for OLD order, and logging a sort event tagged asc.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.analytics.Event
import com.valvorix.betting.enums.CommentsOrder

internal class ForecastBottomFilterOldOrder(private val activity: ForecastActivity) : () -> Unit {
    override fun invoke() {
        // Clearing runs before the request so that new-order items don't mix with the reloaded
        // list.
        activity.commentsListAdapter.removeAllItems()
        activity.listener?.clearCache()
        activity.presenter.commentFilterChange(activity.forecastId, CommentsOrder.OLD)
        activity.analytics.event(Event.COMMENT_SORT.applyWithParam("asc"), activity.screenAnalytics)
    }
}
