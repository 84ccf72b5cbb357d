/*
 * Stores the app's settings, login data and subscription lists in the default SharedPreferences
 * behind typed properties. Each getter reads its key with a fallback and each setter writes
 * through apply(), which updates the in-memory values at once and saves to disk in the background,
 * so a read right after a write sees the new value. Boolean flags default to true, strings to null
 * and string sets to an empty set, and isSubscribeMatch combines three of the sets into one
 * decision.
 */
package com.valvorix.betting.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PreferenceUtils(private val context: Context) {
    /**
     * All properties share this one preferences file, so any other code reading the default
     * preferences sees the same keys.
     */
    private var preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Falls back to "[]" both when the key is absent and when the stored value is null, so callers
     * get a non-null string.
     */
    var filterIndex: String
        get() = preferences.getString("filter_index", "[]") ?: "[]"
        set(value) {preferences.edit().putString("filter_index", value).apply()}

    var first: Boolean
        get() = preferences.getBoolean("first", true)
        set(value) {preferences.edit().putBoolean("first", value).apply()}

    var notificationState: Boolean
        get() = preferences.getBoolean("notification_state", true)
        set(value) {preferences.edit().putBoolean("notification_state", value).apply()}

    var notificationMatchEventsState: Boolean
        get() = preferences.getBoolean("notification_state_match_events", true)
        set(value) {preferences.edit().putBoolean("notification_state_match_events", value).apply()}

    /**
     * Writes its own key, separate from notificationMatchEventsState, so changing one flag leaves
     * the other untouched.
     */
    fun setNotificationAdditionalMatchEventsState(value: Boolean) {
        preferences
            .edit()
            .putBoolean("notification_additional_state_match_events", value)
            .apply()
    }

    var notificationForecastState: Boolean
        get() = preferences.getBoolean("notification_state_forecast", true)
        set(value) {preferences.edit().putBoolean("notification_state_forecast", value).apply()}

    private val PREF_USER = "user"

    /**
     * Assigning null here, or to profile, rate, gsettings or token, removes the key, so the getter
     * returns null again.
     */
    var user: String?
        get() = preferences.getString(PREF_USER, null)
        set(value) {preferences.edit().putString(PREF_USER, value).apply()}

    private val PREF_USER_PROFILE = "user_profile"

    var profile: String?
        get() = preferences.getString(PREF_USER_PROFILE, null)
        set(value) {preferences.edit().putString(PREF_USER_PROFILE, value).apply()}

    private val PREF_RATE = "rate"

    var rate: String?
        get() = preferences.getString(PREF_RATE, null)
        set(value) {preferences.edit().putString(PREF_RATE, value).apply()}

    private val PREF_SENT_TOKEN_TO_SERVER = "sent_token_to_server"

    fun setSentTokenToServer(value: Boolean) {
        preferences.edit().putBoolean(PREF_SENT_TOKEN_TO_SERVER, value).apply()
    }

    private val PREF_GSETTINGS = "gsettings"

    var gsettings: String?
        get() = preferences.getString(PREF_GSETTINGS, null)
        set(value) {preferences.edit().putString(PREF_GSETTINGS, value).apply()}

    private val PREF_TOKEN = "token"

    var token: String?
        get() = preferences.getString(PREF_TOKEN, null)
        set(value) {preferences.edit().putString(PREF_TOKEN, value).apply()}

    private val PREF_SUBSCRIBE_MATCHES = "subscribe_events"

    /**
     * The returned set may be the one held by SharedPreferences, so copy it before changing it and
     * assign the copy back; editing it in place may not be saved.
     */
    var subscribeMatchesList: MutableSet<String>
        get() = preferences.getStringSet(PREF_SUBSCRIBE_MATCHES, HashSet()) ?: HashSet()
        set(value) {preferences.edit().putStringSet(PREF_SUBSCRIBE_MATCHES, value).apply()}

    private val PREF_SUBSCRIBE_TEAMS = "subscribe_fav_teams"

    var subscribeTeamList: MutableSet<String>
        get() = preferences.getStringSet(PREF_SUBSCRIBE_TEAMS, HashSet()) ?: HashSet()
        set(value) {preferences.edit().putStringSet(PREF_SUBSCRIBE_TEAMS, value).apply()}

    private val PREF_SUBSCRIBE_USERS = "subscribe_users"

    var subscribeUsersList: MutableSet<String>
        get() = preferences.getStringSet(PREF_SUBSCRIBE_USERS, HashSet()) ?: HashSet()
        set(value) {preferences.edit().putStringSet(PREF_SUBSCRIBE_USERS, value).apply()}

    private val PREF_SUBSCRIBE_EXCEPTIONS = "subscribe_exceptions"

    var subscribeExceptionsList: MutableSet<String>
        get() = preferences.getStringSet(PREF_SUBSCRIBE_EXCEPTIONS, HashSet()) ?: HashSet()
        set(value) {preferences.edit().putStringSet(PREF_SUBSCRIBE_EXCEPTIONS, value).apply()}

    private val PREF_FAVORITES = "favorites"

    var favoritesList: MutableSet<String>
        get() = preferences.getStringSet(PREF_FAVORITES, HashSet()) ?: HashSet()
        set(value) {preferences.edit().putStringSet(PREF_FAVORITES, value).apply()}

    private val PREF_SUBSCRIBE_TOURNAMENTS = "subscribe_tournaments"

    var subscribeTournamentsList: MutableSet<String>
        get() = preferences.getStringSet(PREF_SUBSCRIBE_TOURNAMENTS, HashSet()) ?: HashSet()
        set(value) {preferences.edit().putStringSet(PREF_SUBSCRIBE_TOURNAMENTS, value).apply()}

    // An excepted match is never subscribed, even if the match or one of its teams is
    fun isSubscribeMatch(matchId: String?, homeTeamId: String?, awayTeamId: String?): Boolean {
        // Each call reads the three sets afresh. Example: with exceptions {m1} the call for m1 is
        // false even if m1 or its team t1 is subscribed; with no exceptions, matches empty and
        // teams {t2}, a call for m2 with teams t1 and t2 is true through the away team.
        return if (subscribeExceptionsList.contains(matchId)) false
        else if (subscribeMatchesList.contains(matchId)) true
        else return subscribeTeamList.contains(homeTeamId) || subscribeTeamList.contains(awayTeamId)
    }
}
