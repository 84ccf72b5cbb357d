/*
 * Names each locally stored setting by a key string and a default value. Callers go through the
 * Key interface, reading key and defValue. The type of defValue marks which typed getter a setting
 * is meant for, so Boolean flags, Int counters and the Long timestamp must be read with matching
 * types. Changing a key string leaves values already stored under the old key unread.
 */
package com.valvorix.betting.config

/**
 * Local settings kept in the default SharedPreferences. defValue is what the typed getters return
 * while nothing is stored; keys read only as raw strings or sets (PREF_RATE, CONTEST_GAMES) have
 * none.
 */
enum class PreferencesKey(
    override val key: String,
    override val defValue: Any?,
) : Key {
    /**
     * Stores an ordinal, so reordering the BuildApiType constants would change which type a saved
     * value points to.
     */
    BUILD_API_TYPE(key = "build_api_type", defValue = BuildApiType.LOCAL.ordinal),
    /**
     * Reads true on a fresh install, before anything is stored under this key.
     */
    FIRST_RUN(key = "first_run", defValue = true),
    PREF_RATE(key = "pref_rate", defValue = null),
    CONTEST_GAMES(key = "contest_games", defValue = null),
    AGE_REQUEST(key = "age_request", defValue = false),
    AGE_REQUESTED(key = "age_requested", defValue = false),
    HAS_18_YEARS(key = "has_18_years", defValue = false),
    IS_AD_AVAILABLE(key = "is_ad_available", defValue = true),
    SESSIONS_WITHOUT_AD(key = "sessions_without_ad", defValue = Integer.MAX_VALUE),
    /**
     * Seconds.
     */
    ADS_LOADING_TIMEOUT(key = "ads_loading_timeout", defValue = 5),
    GOOGLE_ADS_SOURCE(key = "google_ads_source", defValue = false),
    NEED_TO_SHOW_CHAT_AD(key = "need_to_show_chat_ad", defValue = false),
    SEEN_AD_POPUP(key = "seen_ad_popup", defValue = false),
    NEED_TO_SHOW_LANG_POPUP(key = "need_to_show_lang_popup", defValue = true),
    SUBSCRIBE_POPUP_SHOWN(key = "subscribe_popup_shown", defValue = false),
    FORCE_SHOW_APP_REVIEW(key = "force_show_app_review", defValue = false),
    FORCE_SHOW_ADD_TO_CALENDAR_TOP_MATCHES(key = "force_show_add_to_calendar_top_matches", defValue = false),
    CALENDAR_PERMISSIONS_REQUESTED(key = "calendar_permissions_requested", defValue = false),
    SEEN_RATING_RULES(key = "seen_rating_rules", defValue = false),
    LAST_APP_VERSION(key = "last_app_version", defValue = ""),
    /**
     * Starts at 0, as LAST_PRIZE_OPENED_DAY does, so both read as equal before either one is
     * written.
     */
    DAILY_PRIZE_CURRENT_DAY(key = "daily_prize_current_day", defValue = 0),
    LAST_PRIZE_OPENED_DAY(key = "last_prize_opened_day", defValue = 0),
    /**
     * This is the only Long default, so a typed getter has to read this key as a Long.
     */
    LAST_PRIZES_UPDATE_TIME(key = "last_prizes_update_time", defValue = 0L),
    MODERATOR_DESCRIPTION_POPUP_SEEN(key = "moderator_description_popup_seen", defValue = false),
    COMMUNITY_MODERATOR_DESCRIPTION_POPUP_SEEN(key = "community_moderator_description_popup_seen", defValue = false),
}
