/*
 * Builds the property map that AnalyticsImpl sends with each screen and event hit. Locale, push
 * state, odds type, the auto-subscribe group and user id are read on every call. Most other values
 * go through private getters that return a field if it is set and otherwise read the preference
 * and store the result. The fields are private to this object and are set only in those getters,
 * so a stored value stays for the life of the process and later preference changes are not seen.
 */
package com.valvorix.betting.analytics

import com.valvorix.betting.App
import com.valvorix.betting.config.BuildApiType
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils

object Properties {

    /**
     * While a field is null its getter reads preferences again; a null read result is stored as
     * null, so it is read again on the next call.
     */
    private var productionBuild: String? = null

    private var showStartAuthScreen: String? = null

    private var showOnBoardingAfterStartAuth: String? = null

    private var feedListType: String? = null

    private var showAddCalendarTopMatches: Boolean? = null

    private var dailyPrizesAvailable: Boolean? = null

    private var showReleaseNotes: Boolean? = null

    private var showGiftPlacement: String? = null

    /**
     * A new HashMap is built on each call, so key order is not kept and callers cannot change
     * shared state; values are typed Any? because several getters return nullable types.
     */
    fun getProperties(utils: PreferenceUtils): Map<String, Any?> = hashMapOf<String, Any?>(
        "locale" to LocaleUtils.getLanguage(),
        "api_version" to getApiVersion(utils),
        "push_state" to utils.isNotificationState.toString(),
        "odds_type" to getOddsType(utils),
        "ab_smart_feed_type" to getFeedListType(utils),
        "ab_auto_subscribe_locales" to utils.autoSubscribeGroup,
        "bookmakers_bonus" to isDailyPrizesAvailable(utils),
        "calendar_popup" to showAddCalendarTopMatches(utils),
        "ab_auth_screen_show" to getAuthScreenShowValue(utils),
        "onboarding_subscribes" to getOnBoardingShowValue(utils),
        "show_release_notes" to isShowReleaseNotes(utils),
        "ShowGiftPlacement" to getShowGiftPlacement(utils)
    ).apply {
        // user_id is added only when both the user and its id are non-null; otherwise the key is
        // absent rather than mapped to null.
        App.instance.user?.userId?.also {
            this["user_id"] = it
        }
    }

    /**
     * The also block runs only on the preference-read branch, so a cached value is returned
     * without rewriting the field.
     */
    private fun getShowGiftPlacement(utils: PreferenceUtils): String? = showGiftPlacement ?: utils.getStringSettings(ConfigKey.SHOW_GIFT_PLACEMENT).also {
        showGiftPlacement = it
    }

    private fun isShowReleaseNotes(utils: PreferenceUtils): Boolean = showReleaseNotes ?: utils.getBooleanSettings(ConfigKey.SHOW_RELEASE_NOTES).also {
        showReleaseNotes = it
    }

    private fun getOnBoardingShowValue(utils: PreferenceUtils): String? = showOnBoardingAfterStartAuth ?: AnalyticsFunctions.getOnBoardingShowValue(
        utils.getBooleanSettings(ConfigKey.AB_SHOW_ON_BOARDING)
    ).also {
        showOnBoardingAfterStartAuth = it
    }

    private fun getAuthScreenShowValue(utils: PreferenceUtils): String? = showStartAuthScreen ?: AnalyticsFunctions.getAuthScreenShowValue(
        utils.getBooleanSettings(ConfigKey.AB_SHOW_AUTH_FIRST_RUN)
    ).also {
        showStartAuthScreen = it
    }

    private fun showAddCalendarTopMatches(utils: PreferenceUtils) = showAddCalendarTopMatches ?: utils.getBooleanSettings(ConfigKey.SHOW_ADD_TO_CALENDAR_TOP_MATCHES).also {
        showAddCalendarTopMatches = it
    }

    private fun isDailyPrizesAvailable(utils: PreferenceUtils) = dailyPrizesAvailable ?: utils.getBooleanSettings(ConfigKey.AB_DAILY_PRIZES_AVAILABLE).also {
        dailyPrizesAvailable = it
    }

    private fun getFeedListType(utils: PreferenceUtils) = feedListType ?: utils.feedListType.toString().also {
        feedListType = it
    }

    private fun getApiVersion(utils: PreferenceUtils): String {
        // Compares the stored int with PRODUCTION's ordinal: an equal value gives "prod", and any
        // other value, such as another build type, gives "test".
        return productionBuild ?: if (utils.getIntSettings(PreferencesKey.BUILD_API_TYPE) == BuildApiType.PRODUCTION.ordinal) {
            "prod"
        } else {
            "test"
        }.also {
            productionBuild = it
        }
    }

    private fun getOddsType(utils: PreferenceUtils): String {
        // Maps the stored odds format to its analytics name, e.g. "fractional" to "uk"; an unknown
        // value gives an empty string, never null.
        return when (utils.coeffWriteType) {
            "fractional" -> "uk"
            "usa" -> "usa"
            "euro" -> "eur"
            else -> ""
        }
    }
}
