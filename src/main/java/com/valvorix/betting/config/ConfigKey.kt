/*
 * Lists the Remote Config entries the app reads. Each entry pairs its remote key string with a
 * value type and a default, which it exposes through Key.
 */
package com.valvorix.betting.config

enum class ConfigKey(
    override val key: String,
    val configType: ConfigType,
    override val defValue: Any?,
) : Key {
    /**
     * OBJECT entries default to null; the repository reads them as strings and parses them as JSON
     * with Gson.
     */
    NOTIFICATIONS_CONFIG(key = "update_config_Android", configType = ConfigType.OBJECT, defValue = null),
    RESERVE_NOTIFICATIONS_CONFIG(key = "update_config_Android_reserve", configType = ConfigType.OBJECT, defValue = null),
    AD_CONFIG(key = "ad_config_Android", configType = ConfigType.OBJECT, defValue = null),
    AUTO_SUBSCRIBE_LOCALES(key = "ab_auto_subscribe_locales", configType = ConfigType.OBJECT, defValue = null),
    MONEY_RATING_MODEL(key = "money_rating", configType = ConfigType.OBJECT, defValue = null),
    /**
     * INT entries are read with getLong. For AB_SMART_FEED_TYPE and
     * DAILY_PRIZES_UPDATE_INTERVAL_HOURS, toInt then keeps the low 32 bits, so values outside the
     * Int range change.
     */
    AB_SMART_FEED_TYPE(key = "ab_smart_feed_type", configType = ConfigType.INT, defValue = 12),
    MATCH_UPDATES_INTERVAL(key = "matches_update_interval_seconds", configType = ConfigType.INT, defValue = 15),
    DAILY_PRIZES_UPDATE_INTERVAL_HOURS(key = "daily_bonus_update_android", configType = ConfigType.INT, defValue = 24),
    AB_DAILY_PRIZES_AVAILABLE(key = "bookmakers_bonus", configType = ConfigType.BOOLEAN, defValue = false),
    AB_SHOW_AUTH_FIRST_RUN(key = "ab_auth_screen_show", configType = ConfigType.BOOLEAN, defValue = true),
    AB_SHOW_ON_BOARDING(key = "onboarding_subscribes", configType = ConfigType.BOOLEAN, defValue = true),
    SHOW_ADD_TO_CALENDAR_TOP_MATCHES(key = "calendar_popup", configType = ConfigType.BOOLEAN, defValue = true),
    NEED_PHONE_VERIFICATION(key = "phone_confirm", configType = ConfigType.BOOLEAN, defValue = false),
    SHOW_RELEASE_NOTES(key = "show_release_notes", configType = ConfigType.BOOLEAN, defValue = true),
    /**
     * This is the only STRING entry; the repository copies it into preferences with
     * setStringSettings.
     */
    SHOW_GIFT_PLACEMENT(key = "ShowGiftPlacement", configType = ConfigType.STRING, defValue = "control"),
}
