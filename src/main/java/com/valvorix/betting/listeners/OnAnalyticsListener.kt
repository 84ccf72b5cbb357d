package com.valvorix.betting.listeners

import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel

/**
 * Interface for the send user data to analytics
 */
interface OnAnalyticsListener {

    /**
     * Screen data attached to analytics events, such as the pull-to-refresh event.
     */
    val screenAnalytics: ScreenAnalyticsModel

}
