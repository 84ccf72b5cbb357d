/*
 * Reports screen views and events to AppMetrica as JSON strings. The constructor activates the SDK
 * with a config routed to custom startup hosts, enables automatic activity tracking and
 * initializes push. screen and event each merge their maps into one ordered map, serialize it with
 * Gson, log it and report it under a fixed event name.
 */
package com.valvorix.betting.analytics

import com.google.gson.Gson
import com.valvorix.betting.App
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.h
import com.yandex.metrica.push.YandexMetricaPush
import timber.log.Timber

class YandexTracker(app: App,
                    private val gson: Gson): AnalyticsAdapter {

    init {
        val configBuilder = YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000")
        val hosts = listOf("https://startup.mobile.yandex.net",
                            "https://startup.mobile.webvisor.com",
                            "https://u.startup.mobile.webvisor.com")
        // Applies the custom startup hosts to the built config
        YandexMetrica.activate(app.applicationContext, h.cpcwh(configBuilder.build(), hosts))
        // Both of these calls come after activate.
        YandexMetrica.enableActivityAutoTracking(app)
        YandexMetricaPush.init(app)
    }

    override fun screen(screen: Map<String, Any>,
                  properties: Map<String, Any>) {
        // LinkedHashMap keeps insertion order, so the screen keys come before "properties" in the
        // JSON. A screen key named "properties" would be overwritten by the put.
        with(gson.toJson(LinkedHashMap<String, Any>().apply {
            putAll(screen)
            put("properties", properties)
        })) {
            Timber.d("Yandex Analytics. Screen $this")
            // Inside with, this is the JSON string, so the same text is logged and sent as the
            // ScreenView payload.
            YandexMetrica.reportEvent("ScreenView", this)
        }
    }

    override fun event(event: Map<String, Any>,
                 screen: Map<String, Any>,
                 properties: Map<String, Any>) {
        with(gson.toJson(LinkedHashMap<String, Any>().apply {
            // Event keys go in first, so an event key named "screen" or "properties" is replaced
            // by the puts that follow.
            putAll(event)
            put("screen", screen)
            put("properties", properties)
        })) {
            Timber.d("Yandex Analytics. Event $this")
            YandexMetrica.reportEvent("Event", this)
        }
    }
}
