/*
 * Sends app analytics to Google Analytics through one tracker built from the global_tracker XML
 * config. An event is flattened into a category and action taken from whichever sections of an
 * EventAnalyticsModel are set, and its screen becomes the label. Screen views set the tracker's
 * screen name and then send a view hit. Properties go out as a custom dimension on a screen-view
 * hit.
 */
package com.valvorix.betting.analytics

import android.util.Log
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel

class GoogleTracker(app: App) : TrackingAdapter {

    /**
     * The tracker is created once per GoogleTracker and reused for every hit.
     */
    private val tracker: Tracker = GoogleAnalytics.getInstance(app.applicationContext)
        .newTracker(R.xml.global_tracker)

    override fun event(model: EventAnalyticsModel) {
        // Later sections override earlier ones when several are set
        var category: String? = null
        var action: String? = null
        // The label is the screen model itself, so a null screen reaches setLabel as the string
        // "null".
        val label = model.screen

        model.info?.let {
            category = it.type
            action = it.name
        }

        model.calendar?.let {
            category = it.type
            action = it.action
        }

        model.refresh?.let {
            category = "refresh"
            action = it
        }

        // A bet with a value becomes make_bet with that value as the action; for example, value
        // "2.5" gives make_bet : 2.5. Otherwise the event is bet with the bet's own action.
        model.bet?.let {
            if (it.value != null) {
                category = "make_bet"
                action = it.value
            } else {
                category = "bet"
                action = it.action
            }
        }

        // Type and id are joined by a slash, so type match and id 7 give match/7; a null part
        // appears as "null".
        model.subscribe?.let {
            category = "subscribe"
            action = "${it.type}/${it.id}"
        }

        model.changeDate?.let {
            category = "change_date"
            action = it.date
        }

        Log.d(
            "AppAnalytics",
            "Google Analytics. Event NVS $category : $action : $label"
        )

        tracker.send(
            HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label.toString())
                .build()
        )
    }

    override fun screen(value: String) {
        Log.d("AppAnalytics", "Google Analytics. Screen $value")
        tracker.setScreenName(value)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * The reported screen name comes from the model's toString, so that method decides what
     * appears in Analytics.
     */
    override fun screen(model: ScreenAnalyticsModel) {
        Log.d("AppAnalytics", "Google Analytics. Screen ${model}")
        tracker.setScreenName(model.toString())
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Sends value under custom dimension index id, attached to a screen-view hit that carries the
     * tracker's current screen name.
     */
    override fun property(id: Int, name: String, value: String) {
        tracker.send(HitBuilders.ScreenViewBuilder().setCustomDimension(id, value).build())
    }
}
