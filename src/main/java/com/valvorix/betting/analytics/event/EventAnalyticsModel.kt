/*
 * Analytics event that holds one section, chosen by the constructor that builds it, plus an
 * optional screen. Each constructor sets only its own section and the screen. Because the setters
 * are private, the other sections stay null after construction. A tracker reads whichever section
 * is non-null to name the event and uses the screen as its label.
 */
package com.valvorix.betting.analytics.event

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel

class EventAnalyticsModel {
    var bet: BetAnalyticsModel? = null
        private set
    var screen: ScreenAnalyticsModel? = null
        private set
    var calendar: CalendarAnalyticsModel? = null
        private set
    /**
     * Gson uses the name change_date for this field when the model is serialised or parsed.
     */
    @SerializedName("change_date")
    var changeDate: ChangeDateAnalyticsModel? = null
        private set
    var info: InfoAnalyticsModel? = null
        private set
    var subscribe: SubscribeAnalyticsModel? = null
        private set
    var refresh: String? = null
        private set

    constructor(info: InfoAnalyticsModel, screen: ScreenAnalyticsModel?) {
        this.info = info
        this.screen = screen
    }

    constructor(calendar: CalendarAnalyticsModel, screen: ScreenAnalyticsModel?) {
        this.calendar = calendar
        this.screen = screen
    }

    constructor(bet: BetAnalyticsModel, screen: ScreenAnalyticsModel?) {
        this.bet = bet
        this.screen = screen
    }

    constructor(changeDate: ChangeDateAnalyticsModel, screen: ScreenAnalyticsModel?) {
        this.changeDate = changeDate
        this.screen = screen
    }

    constructor(subscribe: SubscribeAnalyticsModel, screen: ScreenAnalyticsModel?) {
        this.subscribe = subscribe
        this.screen = screen
    }

    /**
     * Here the refresh string is the section, so passing null leaves every section null.
     */
    constructor(refresh: String?, screen: ScreenAnalyticsModel?) {
        this.refresh = refresh
        this.screen = screen
    }
}
