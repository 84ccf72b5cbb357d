/*
 * Holds one screen analytics model, chosen by which constructor is called, and exposes it through
 * analyticsModel. toString returns that model's key. Each constructor fills a single private slot
 * and the no-argument one fills none, so analyticsModel's priority order only decides between null
 * and the one filled slot.
 */
package com.valvorix.betting.analytics.screen

import com.valvorix.betting.analytics.AnalyticsModel

open class ScreenAnalyticsModel {
    private var match: MatchAnalyticsModel? = null
    private var matches: MatchListAnalyticsModel? = null
    private var search: SearchAnalyticsModel? = null
    private var rating: RatingAnalyticsModel? = null
    private var profile: ProfileAnalyticsModel? = null
    private var prediction: PredictionAnalyticsModel? = null
    private var tour: TourAnalyticsModel? = null

    constructor()
    /**
     * A non-null betId is written onto the match model's inherited betId and replaces any earlier
     * value. A null betId leaves the model's own value unchanged.
     */
    constructor(model: MatchAnalyticsModel, betId: String? = null) {
        this.match = model
        if (betId != null) {
            match?.betId = betId
        }
    }

    constructor(model: MatchListAnalyticsModel) {
        this.matches = model
    }

    constructor(model: SearchAnalyticsModel) {
        this.search = model
    }

    constructor(model: RatingAnalyticsModel) {
        this.rating = model
    }

    constructor(model: ProfileAnalyticsModel) {
        this.profile = model
    }

    constructor(model: PredictionAnalyticsModel) {
        this.prediction = model
    }

    constructor(model: TourAnalyticsModel) {
        this.tour = model
    }

    /**
     * Returns the first non-null slot in this fixed order and falls back to match last. After the
     * no-argument constructor every slot is null, so the result is null.
     */
    val analyticsModel: AnalyticsModel?
        get() = when {
            prediction != null -> prediction
            matches != null -> matches
            profile != null -> profile
            rating != null -> rating
            search != null -> search
            tour != null -> tour
            else -> match
        }

    /**
     * When analyticsModel is null, Kotlin's nullable toString() gives the text "null" instead of
     * throwing.
     */
    override fun toString() = analyticsModel.toString()
}
