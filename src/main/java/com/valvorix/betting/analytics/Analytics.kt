package com.valvorix.betting.analytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvorix.betting.App
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import org.koin.core.context.GlobalContext

interface Analytics {
    fun init(app: App)

    fun screen(screen: Map<String, Any>)

    /**
     * Events get an empty screen map when no screen is given.
     */
    fun event(event: Map<String, Any>, screen: Map<String, Any> = mapOf())

    /**
     * The static entries the old screens call: the model is sent through the app's Analytics as Gson
     * writes it, its "screen" part as the screen map.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun event(model: EventAnalyticsModel) {
            val gson = Gson()
            val map: Map<String, Any> = gson.fromJson(gson.toJson(model), object : TypeToken<Map<String, Any>>() {}.type)
            GlobalContext.get().get<Analytics>().event(map - "screen", map["screen"] as? Map<String, Any> ?: mapOf())
        }

        fun screen(model: ScreenAnalyticsModel?) {
            val gson = Gson()
            val map: Map<String, Any>? = gson.fromJson(gson.toJson(model), object : TypeToken<Map<String, Any>>() {}.type)
            GlobalContext.get().get<Analytics>().screen(map ?: mapOf())
        }

        /**
         * Locale (1), push state (2) and user id (3): today's Properties already sends these with
         * every hit, read from the preferences and the session, so nothing more is kept here.
         */
        @Suppress("UNUSED_PARAMETER")
        fun property(index: Int, name: String, value: String?) {
        }
    }
}
