/*
 * Persists app settings and cached session data in the default SharedPreferences of the given
 * context, behind the PreferenceHelper interface. Primitive flags and counters are stored directly
 * under fixed string keys. Models, sets and lists are serialized to JSON strings with the injected
 * Gson and parsed again on every read. The typed get/set pairs go through a small group of private
 * converters at the end of the class, and the generic Key-based accessors take their fallback from
 * each key's defValue. No values are cached in fields, so each read goes back to the preferences
 * and sees the latest write made through them.
 */
package com.valvorix.betting.utils.preference

import android.content.Context

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.config.Key
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.model.ad.AdFrequencyModel
import com.valvorix.betting.utils.LocaleUtils

class PreferenceHelperImpl(
    private val context: Context,
    val gson: Gson
) : PreferenceHelper {

    /**
     * Writes below use either commit(), which writes to disk synchronously on the calling thread,
     * or apply(), which updates memory at once and writes to disk in the background. In both cases
     * a following read in this process sees the new value.
     */
    private var preferences = PreferenceManager.getDefaultSharedPreferences(context)

    override var isAdBuild: Boolean
        get() = preferences.getBoolean("is_ad_build", false)
        set(value) {
            preferences.edit().putBoolean("is_ad_build", value).commit()
        }

    /**
     * Defaults to the text "[]", so an unset value reads as an empty JSON array, while filterBets
     * below defaults to an empty string instead.
     */
    override var filterIndex: String
        get() = preferences.getString("filter_index", "[]") ?: "[]"
        set(value) {
            preferences.edit().putString("filter_index", value).commit()
        }

    override var filterBets: String
        get() = preferences.getString("filter_bets", "") ?: ""
        set(value) {
            preferences.edit().putString("filter_bets", value).apply()
        }

    override var notificationState: Boolean
        get() = preferences.getBoolean("notification_state", true)
        set(value) {
            preferences.edit().putBoolean("notification_state", value).commit()
        }

    override var notificationMatchEventsState: Boolean
        get() = preferences.getBoolean("notification_state_match_events", true)
        set(value) {
            preferences.edit().putBoolean("notification_state_match_events", value).apply()
        }

    override var notificationForecastState: Boolean
        get() = preferences.getBoolean("notification_state_forecast", true)
        set(value) {
            preferences.edit().putBoolean("notification_state_forecast", value).apply()
        }

    override var notificationNewSubscriberState: Boolean
        get() = preferences.getBoolean("notification_state_new_subscriber", true)
        set(value) {
            preferences.edit().putBoolean("notification_state_new_subscriber", value).apply()
        }

    override var notificationWeekRatingState: Boolean
        get() = preferences.getBoolean("notification_state_week_rating", true)
        set(value) {
            preferences.edit().putBoolean("notification_state_week_rating", value).apply()
        }

    override var notificationChatReplyState: Boolean
        get() = preferences.getBoolean("chat_reply_state", true)
        set(value) {
            preferences.edit().putBoolean("chat_reply_state", value).apply()
        }

    fun getUserJson(): String? = preferences.getString("user", null)

    /**
     * Returns null when no user JSON is stored and otherwise parses it into UserSessionModel;
     * setUser(null) removes the key, which leads back to the null branch.
     */
    override fun getUser(): UserSessionModel? =
        if (getUserJson() == null) null else {
            gson.fromJson(getUserJson(), UserSessionModel::class.java)
        }

    override fun setUser(model: UserSessionModel?) {
        val userStr = model?.let { gson.toJson(model) }
        // SharedPreferences treats putting a null string as removing the key, so passing a null
        // model clears the stored user rather than storing the text null.
        preferences.edit().putString("user", userStr).apply()
    }

    override fun getUserId(): String {
        // Unlike getUser, the JSON goes to Gson even when it is absent; Gson returns null for null
        // input, so a missing user yields an empty id rather than an exception.
        val user = gson.fromJson<UserSessionModel?>(getUserJson(), UserSessionModel::class.java)
        return user?.userId ?: ""
    }

    fun getProfile(): String? = preferences.getString("user_profile", null)
    fun setProfile(value: String?) {
        preferences.edit().putString("user_profile", value).commit()
    }

    /**
     * Follows the same pattern as getUser over the user_profile key; setUserProfile(null) also
     * removes the key, because setProfile writes a null string.
     */
    override fun getUserProfile(): ProfileExtendedModel? =
        if (getProfile() == null) null else {
            gson.fromJson(getProfile(), ProfileExtendedModel::class.java)
        }

    override fun setUserProfile(model: ProfileExtendedModel?) {
        val userStr = model?.let { gson.toJson(model) }
        setProfile(userStr)
    }

    override fun getRateModel(): RateModel {
        // When PREF_RATE has never been written, the default is the JSON of a fresh RateModel(),
        // so the never-written case parses to a default-constructed model instead of null.
        return gson.fromJson(preferences.getString(PreferencesKey.PREF_RATE.key, createRateDefValue()) ?: "", RateModel::class.java)
    }

    override fun setRateModel(rateModel: RateModel) {
        preferences.edit().putString(PreferencesKey.PREF_RATE.key, gson.toJson(rateModel)).apply()
    }

    /**
     * Serves as getString's default argument, so it runs on every read, even when a value is
     * already stored.
     */
    private fun createRateDefValue(): String {
        return gson.toJson(RateModel())
    }

    override fun setSentTokenToServer(value: Boolean) {
        preferences.edit().putBoolean("sent_token_to_server", value).apply()
    }

    override var gsettings: String?
        get() = preferences.getString("gsettings", null)
        set(value) {
            preferences.edit().putString("gsettings", value).apply()
        }

    override var token: String?
        get() = preferences.getString("token", null)
        set(value) {
            preferences.edit().putString("token", value).commit()
        }

    /**
     * Has no setter in this class and reads as true when the key is absent.
     */
    override val subscribedForecastListFiltered: Boolean
        get() = preferences.getBoolean("subscribed_forecasts_filtered", true)

    override var userForecastListFiltered: Boolean
        get() = preferences.getBoolean("user_forecasts_filtered", false)
        set(value) {
            preferences.edit().putBoolean("user_forecasts_filtered", value).commit()
        }

    override var commentsOrderType: Boolean
        get() = preferences.getBoolean("comments_order_type", true)
        set(value) {
            preferences.edit().putBoolean("comments_order_type", value).commit()
        }

    /**
     * A missing key gives Gson a null string and so returns null; a null model stored through
     * setAccount is saved as the JSON text null, which also parses back to null.
     */
    override fun getAccount(): AccountModel? =
        gson.fromJson<AccountModel?>(preferences.getString("email_account", null), AccountModel::class.java)

    override fun setAccount(model: AccountModel?) = convertModelToString("email_account", model)

    override fun getUserEmail(): String? {
        // Only an account whose type equals "email_password" exposes its id as the email; any
        // other type, or no stored account, gives null. The stored JSON is parsed once for the
        // check and again for the id.
        return if (getAccount()?.type == "email_password") {
            getAccount()?.id
        } else null
    }

    /**
     * Falls back to LocaleUtils.getLanguage() both as the default for a missing key and if
     * getString yields null.
     */
    override var language: String
        get() = preferences
            .getString("lang", LocaleUtils.getLanguage()) ?: LocaleUtils.getLanguage()
        set(value) {
            preferences.edit().putString("lang", value).commit()
        }

    override var coeffWriteType: String
        get() = preferences.getString("coeff_write_type", "euro") ?: "euro"
        set(value) {
            preferences.edit().putString("coeff_write_type", value).commit()
        }

    override var feedListType: Int
        get() = preferences.getInt("feed_list_type", 0)
        set(value) {
            preferences.edit().putInt("feed_list_type", value).commit()
        }

    /**
     * The three subscription sets, and the complained, stories, warnings, release-notes and
     * contest sets below, share one format: a JSON array of strings handled by convertStringToSet
     * and convertSetToString.
     */
    override var newSubscribeMatchesList: Set<String>
        get() = convertStringToSet("new_subscribe_events")
        set(value) {
            convertSetToString("new_subscribe_events", value)
        }

    override var newSubscribeTeamList: Set<String>
        get() = convertStringToSet("new_subscribe_fav_teams")
        set(value) {
            convertSetToString("new_subscribe_fav_teams", value)
        }

    override var newSubscribeExceptionsList: Set<String>
        get() = convertStringToSet("new_subscribe_exceptions")
        set(value) {
            convertSetToString("new_subscribe_exceptions", value)
        }

    override var autoSubscribeGroup: Int
        get() = preferences.getInt("auto_subscribe_group", 0)
        set(value) {
            preferences.edit().putInt("auto_subscribe_group", value).commit()
        }

    override fun setMarketplaceEnabled(value: Boolean) {
        preferences.edit().putBoolean("marketplace_available", value).commit()
    }

    override fun getComplainedFootballForecasts(): Set<String> {
        return convertStringToSet("complained_forecasts")
    }

    override fun setComplainedFootballForecasts(value: Set<String>) {
        convertSetToString("complained_forecasts", value)
    }

    override fun getComplainedNonFootballForecasts(): Set<String> {
        return convertStringToSet("complained_non_football_forecasts")
    }

    override fun setComplainedNonFootballForecasts(value: Set<String>) {
        convertSetToString("complained_non_football_forecasts", value)
    }

    override fun getComplainedComments(): Set<String> {
        return convertStringToSet("complained_comments")
    }

    override fun setComplainedComments(value: Set<String>) {
        convertSetToString("complained_comments", value)
    }

    override fun getComplainedBookReviews(): Set<String> {
        return convertStringToSet("complained_review")
    }

    override fun setComplainedBookReviews(value: Set<String>) {
        convertSetToString("complained_review", value)
    }

    override fun getComplainedChatMessages(): Set<String> {
        return convertStringToSet("complained_chat_messages")
    }

    override fun setComplainedChatMessages(value: Set<String>) {
        convertSetToString("complained_chat_messages", value)
    }

    override fun getWatchedStories(): Set<String> {
        return convertStringToSet("showed_stories")
    }

    override fun setWatchedStories(value: Set<String>) {
        convertSetToString("showed_stories", value)
    }

    override fun getSystemWarnings(): Set<String> {
        return convertStringToSet("system_warnings")
    }

    override fun setSystemWarnings(value: Set<String>) {
        convertSetToString("system_warnings", value)
    }

    override var deviceId: String?
        get() = preferences.getString("device_id", null)
        set(value) {
            preferences.edit().putString("device_id", value).commit()
        }

    override var chatAdCounter: Int
        get() = preferences.getInt("chat_ad_counter", 0)
        set(value) {
            preferences.edit().putInt("chat_ad_counter", value).commit()
        }

    /**
     * convertStringToPrizesList returns null when the key was never written, which becomes an
     * empty list here.
     */
    override fun getDailyPrizeListModel(): List<SponsorDailyPrizeModel> =
        convertStringToPrizesList("daily_prize_list") ?: listOf()

    override fun setDailyPrizeListModel(value: List<SponsorDailyPrizeModel>) {
        convertPrizesListToString("daily_prize_list", value)
    }

    /**
     * Defaults to 15 when the key was never written.
     */
    override var matchesUpdateIntervalSeconds: Long
        get() = preferences.getLong("matches_update_interval", 15)
        set(value) {
            preferences.edit().putLong("matches_update_interval", value).commit()
        }

    override var remoteDetectedLanguageCode: String?
        get() = preferences.getString("remote_detected_language_code", null)
        set(value) {
            preferences.edit().putString("remote_detected_language_code", value).commit()
        }

    override fun getReleaseNotesSeenIds(): Set<String> {
        return convertStringToSet("release_notes_seen_ids")
    }

    override fun setReleaseNotesSeenIds(value: Set<String>) {
        convertSetToString("release_notes_seen_ids", value)
    }

    override fun getForecastsNativeAdsFreqModel(): AdFrequencyModel? {
        return convertStringToAdFreqModel("forecasts_Native_Ads_Freq_Model")
    }

    override fun setForecastsNativeAdsFreqModel(model: AdFrequencyModel?) {
        convertAdFreqModelToString("forecasts_Native_Ads_Freq_Model", model)
    }

    override fun getForecastsNativeAdsFreqProfileModel(): AdFrequencyModel? {
        return convertStringToAdFreqModel("forecasts_Native_Ads_Freq_Profile_Model")
    }

    override fun setForecastsNativeAdsFreqProfileModel(model: AdFrequencyModel?) {
        convertAdFreqModelToString("forecasts_Native_Ads_Freq_Profile_Model", model)
    }

    override fun getForecastsRBFreqModel(): AdFrequencyModel? {
        return convertStringToAdFreqModel("forecasts_RB_Freq_Model")
    }

    override fun setForecastsRBFreqModel(model: AdFrequencyModel?) {
        convertAdFreqModelToString("forecasts_RB_Freq_Model", model)
    }

    override fun getPostNativeAdsFeedFreqModel(): AdFrequencyModel? {
        return convertStringToAdFreqModel("post_Native_Ads_Feed_Freq_Model")
    }

    override fun setPostNativeAdsFeedFreqModel(model: AdFrequencyModel?) {
        convertAdFreqModelToString("post_Native_Ads_Feed_Freq_Model", model)
    }

    override fun setTeaserAdsFreqModel(model: AdFrequencyModel?) {
        convertAdFreqModelToString("teaser_ad_freq_model", model)
    }

    val showAddToCalendarTopMatches: Boolean
        get() = preferences.getBoolean(ConfigKey.SHOW_ADD_TO_CALENDAR_TOP_MATCHES.key, true)

    override fun setShowAddToCalendarTopMatches(value: Boolean) {
        // Turning the option back on also sets the force-show flag
        if (!showAddToCalendarTopMatches && value) {
            // The check reads the old value, so it must run before the main flag is written below.
            // It fires only on a false-to-true change, for example old false with value true;
            // true-to-true or any call with false leaves the force flag untouched.
            setBooleanSettings(
                PreferencesKey.FORCE_SHOW_ADD_TO_CALENDAR_TOP_MATCHES,
                value
            )
        }
        setBooleanSettings(
            ConfigKey.SHOW_ADD_TO_CALENDAR_TOP_MATCHES,
            value
        )
    }

    /**
     * A stored 0 and an absent key read the same.
     */
    override var nextTimeShowAddToCalendarTopMatches: Long
        get() = preferences.getLong("next_time_add_to_calendar_top_matches", 0)
        set(value) {
            preferences.edit().putLong("next_time_add_to_calendar_top_matches", value).commit()
        }

    override fun getGamesIds(): Set<String> {
        return convertStringToSet(PreferencesKey.CONTEST_GAMES.key)
    }

    override fun setGamesIds(value: Set<String>) {
        // The mutable copy serializes to the same JSON array as the original set.
        convertSetToString(PreferencesKey.CONTEST_GAMES.key, value.toMutableSet())
    }

    override fun getBooleanSettings(key: Key): Boolean {
        // Each Key carries its own defValue, and this cast throws ClassCastException when a Key
        // with a non-Boolean default is passed, so the getter must match the key's default type.
        val def = key.defValue as Boolean
        return preferences.getBoolean(key.key, def)
    }

    override fun setBooleanSettings(key: Key, value: Boolean) {
        preferences.edit().putBoolean(key.key, value).commit()
    }

    override fun getIntSettings(key: Key): Int {
        val def = key.defValue as Int
        // The inner read supplies the default for the outer read of the same key, so the result is
        // the stored int when present and key.defValue otherwise. A non-Int defValue fails at the
        // cast, and getInt throws if the key holds a value of another type.
        return preferences.getInt(key.key, preferences.getInt(key.key, def))
    }

    override fun setIntSettings(key: Key, value: Int) {
        preferences.edit().putInt(key.key, value).commit()
    }

    override fun getLongSettings(key: Key): Long {
        val def = key.defValue as Long
        // Resolves like getIntSettings: the stored long, else key.defValue, which must be a Long;
        // an Int default fails the cast.
        return preferences.getLong(key.key, preferences.getLong(key.key, def))
    }

    override fun setLongSettings(key: Key, value: Long) {
        preferences.edit().putLong(key.key, value).commit()
    }

    override fun getStringSettings(key: Key): String {
        val def = key.defValue as String
        // Gives the stored string, or key.defValue when the key is absent; a non-String defValue
        // fails at the cast.
        return preferences.getString(key.key, preferences.getString(key.key, def)) ?: ""
    }

    override fun setStringSettings(key: Key, value: String) {
        preferences.edit().putString(key.key, value).commit()
    }

    private fun convertStringToSet(key: String): Set<String> {
        // An absent key reads as "[]" and gives an empty set; for example ["a","b"] written by
        // convertSetToString parses back to a set holding a and b.
        val string = preferences.getString(key, "[]")
        // Parsing with the raw Set class leaves element types to Gson, so the cast to Set<String>
        // is unchecked; JSON string elements come back as String.
        return gson.fromJson(string, Set::class.java) as Set<String>
    }

    private fun convertSetToString(key: String, set: Set<String>) {
        val string = gson.toJson(set)
        // Every set write is a synchronous commit that replaces the whole stored array, so adding
        // one id means reading the set, adding to it and passing the full set back.
        preferences.edit().putString(key, string).commit()
    }

    private fun convertPrizesListToString(key: String, list: List<SponsorDailyPrizeModel>) {
        val string = gson.toJson(list)
        preferences.edit().putString(key, string).commit()
    }

    private fun convertStringToPrizesList(key: String): List<SponsorDailyPrizeModel>? {
        // The anonymous TypeToken subclass keeps the List<SponsorDailyPrizeModel> element type at
        // runtime; without it Gson would build generic map objects instead of
        // SponsorDailyPrizeModel items. A null string from a missing key makes fromJson return
        // null.
        val token = object : TypeToken<List<SponsorDailyPrizeModel>>() {}.type
        return gson.fromJson(preferences.getString(key, null), token)
    }

    private fun convertAdFreqModelToString(key: String, model: AdFrequencyModel?) {
        // A null model is serialized as the JSON text null and the key is kept rather than
        // removed; convertStringToAdFreqModel parses that text back to null.
        val string = gson.toJson(model)
        preferences.edit().putString(key, string).commit()
    }

    /**
     * Returns null both for a never-written key and for a stored null model.
     */
    private fun convertStringToAdFreqModel(key: String): AdFrequencyModel? {
        val string = preferences.getString(key, null)
        return gson.fromJson(string, AdFrequencyModel::class.java)
    }

    /**
     * Applies the same storage rule as the ad-frequency writer, but for any model type; here it
     * stores the email account.
     */
    private fun <T : Any> convertModelToString(key: String, model: T?) {
        val string = gson.toJson(model)
        preferences.edit().putString(key, string).commit()
    }
}
