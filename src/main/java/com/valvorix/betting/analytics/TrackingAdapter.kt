/*
 * Contract for a tracking backend: one event method, two screen overloads taking either a raw name
 * or a screen model, and custom property reporting.
 */
package com.valvorix.betting.analytics

import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel

interface TrackingAdapter {
    fun event(model: EventAnalyticsModel)
    fun screen(value: String)
    fun screen(model: ScreenAnalyticsModel)
    fun property(id: Int, name: String, value: String)
}
