/*
 * Lets another object pass a screen's analytics map to the implementer.
 */
package com.valvorix.betting.analytics

interface AnalyticsParentScreenListener {
    fun setScreenAnalytics(screen: Map<String, Any>)
}
