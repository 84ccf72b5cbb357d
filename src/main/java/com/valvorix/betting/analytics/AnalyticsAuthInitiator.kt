/*
 * Each constant carries a fixed lowercase string in analyticsValue; BET_REPEAT's value is
 * "repeat", not a name built from the constant.
 */
package com.valvorix.betting.analytics

enum class AnalyticsAuthInitiator(val analyticsValue: String) {
    SUBSCRIPTION_TO_TEAM("subscribe_team"),
    SUBSCRIPTION_TO_USER("subscribe_user"),
    SUBSCRIPTION_TO_TOURNAMENT("subscribe_tournament"),
    SUBSCRIPTION_TO_MATCH("subscribe_match"),
    LIKE("like"),
    COMMENT("comment"),
    BET("bet"),
    BET_REPEAT("repeat"),
    CHAT("chat"),
    CONTEST_PREDICTION("contest_prediction")
}
