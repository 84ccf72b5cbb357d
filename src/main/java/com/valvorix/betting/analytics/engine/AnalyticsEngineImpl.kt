/*
 * Forwards every screen and event call to a YandexTracker and then a FirebaseTracker, both created
 * in init with the shared Gson. The maps are passed on unchanged to each adapter in that order.
 */
package com.valvorix.betting.analytics.engine

import com.google.gson.Gson
import com.valvorix.betting.App
import com.valvorix.betting.analytics.AnalyticsAdapter
import com.valvorix.betting.analytics.FirebaseTracker
import com.valvorix.betting.analytics.YandexTracker

class AnalyticsEngineImpl(private val gson: Gson) : AnalyticsEngine {
    /**
     * Set only by init, so calling screen or event before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsAdapters: List<AnalyticsAdapter>

    override fun init(app: App) {
        analyticsAdapters =
            mutableListOf<AnalyticsAdapter>(YandexTracker(app, gson))
                .apply {
                    add(FirebaseTracker(app, gson))
                }
    }

    override fun screen(screen: Map<String, Any>, properties: Map<String, Any>) {
        analyticsAdapters.forEach { it.screen(screen, properties) }
    }

    override fun event(
        event: Map<String, Any>,
        screen: Map<String, Any>,
        properties: Map<String, Any>
    ) {
        analyticsAdapters.forEach { it.event(event, screen, properties) }
    }
}
