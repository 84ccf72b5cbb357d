/*
 * Sends each screen or event to Firebase Analytics, with the maps written by Gson as JSON strings
 * in a Bundle; the properties map is not used.
 */
package com.valvorix.betting.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valvorix.betting.App
import com.valvorix.betting.logging.AppLogger

class FirebaseTracker(app: App, private val gson: Gson) : AnalyticsAdapter {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(app)

    override fun screen(screen: Map<String, Any>, properties: Map<String, Any>) {
        val bundle = Bundle()
        bundle.putString("screen", gson.toJson(screen))
        AppLogger.log("AppAnalytics Firebase Analytics. Screen $bundle")
        // The Firebase event name comes from the map's first key: a screen map keyed "home" logs
        // "screen_home", while an empty map logs "screen_null".
        firebaseAnalytics.logEvent("screen_${screen.keys.firstOrNull()}", bundle)
    }

    override fun event(event: Map<String, Any>, screen: Map<String, Any>, properties: Map<String, Any>) {
        val bundle = Bundle()
        bundle.putString("screen", gson.toJson(screen))
        bundle.putString("event", gson.toJson(event))
        AppLogger.log("AppAnalytics Firebase Analytics. Event $bundle")
        firebaseAnalytics.logEvent("event_${event.keys.firstOrNull()}", bundle)
    }
}
