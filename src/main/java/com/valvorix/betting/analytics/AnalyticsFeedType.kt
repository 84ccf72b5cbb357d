package com.valvorix.betting.analytics

/**
 * Which forecast feed a screen shows, for its analytics screen name: one sport's feed (by its
 * code) or the football feed of the followed users.
 */
sealed class AnalyticsFeedType {

    data class Sport(val name: String) : AnalyticsFeedType()

    object FootballSubscriptions : AnalyticsFeedType()
}
