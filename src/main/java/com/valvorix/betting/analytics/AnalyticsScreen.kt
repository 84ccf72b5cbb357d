package com.valvorix.betting.analytics

interface AnalyticsScreen {

    /**
     * Empty by default, so screens that don't override it send no screen data.
     */
    val screenAnalytics: Map<String, Any>
        get() = mapOf()
}
