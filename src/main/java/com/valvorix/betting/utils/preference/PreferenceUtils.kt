package com.valvorix.betting.utils.preference

import com.valvorix.betting.config.Key
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.model.ad.AdFrequencyModel

/**
 * Typed access to the app's stored settings and cached session data. Boolean flags pair a
 * read-only is-property with a set function instead of a var.
 */
interface PreferenceUtils {
    val isAdBuild: Boolean
    fun setAdBuild(adBuild: Boolean)

    /**
     * The setter takes a non-null String while the getter may return null, so this interface
     * cannot clear the value back to null. The same holds for the coeff write type and for string
     * settings.
     */
    fun getFilterIndex(): String?

    fun setFilterIndex(filterIndex: String)

    fun getFilterBets(): String?

    fun setFilterBets(filterBets: String)

    val isNotificationState: Boolean
    fun setNotificationState(state: Boolean)


    val isNotificationMatchEventsState: Boolean
    fun setNotificationMatchEventsState(state: Boolean)


    val isNotificationForecastState: Boolean
    fun setNotificationForecastState(state: Boolean)


    val isNotificationNewSubscriberState: Boolean
    fun setNotificationNewSubscriberState(state: Boolean)


    val isNotificationWeekRatingState: Boolean
    fun setNotificationWeekRatingState(state: Boolean)


    val isNotificationChatReplyState: Boolean
    fun setNotificationChatReplyState(state: Boolean)



    fun setSendTokenToServer(send: Boolean)

    fun getGSettings(): String?

    fun setGSettings(settings: String?)

    /**
     * Read-only: no setter for this count exists in this interface.
     */
    val enteringAppCount: Int

    fun getToken(): String?

    fun setToken(token: String?)

    val isSubscribedForecastListFiltered: Boolean

    val isUserForecastListFiltered: Boolean
    fun setUserForecastListFiltered(userForecastListFiltered: Boolean)

    val userId: String?

    val isCommentsOrderType: Boolean
    fun setCommentsOrderType(commentsOrderType: Boolean)

    val account: AccountModel?
    fun setAccount(account: AccountModel?)

    val userEmail: String?

    fun getCoeffWriteType(): String?

    fun setCoeffWriteType(type: String)

    fun getFeedListType(): Int

    fun setFeedListType(type: Int)

    /**
     * Set-valued entries have no add or remove. To change one id, read the set, build a new set
     * with the change applied and pass that whole set to the setter.
     */
    fun getNewSubscribeMatchesList(): Set<String>

    fun setNewSubscribeMatchesList(set: Set<String>)

    fun getNewSubscribeTeamList(): Set<String>

    fun setNewSubscribeTeamList(set: Set<String>)

    fun getNewSubscribeExceptionsList(): Set<String>

    fun setNewSubscribeExceptionsList(set: Set<String>)

    fun getAutoSubscribeGroup(): Int

    fun setAutoSubscribeGroup(group: Int)

    fun setMarketplaceEnabled(enabled: Boolean)

    fun getComplainedFootballForecasts(): Set<String>

    fun setComplainedFootballForecasts(footballForecasts: Set<String>)

    fun getComplainedNonFootballForecasts(): Set<String>

    fun setComplainedNonFootballForecasts(nonFootballForecasts: Set<String>)

    fun getComplainedComments(): Set<String>

    fun setComplainedComments(comments: Set<String>)

    fun getComplainedBookReviews(): Set<String>

    fun setComplainedBookReviews(bookReviews: Set<String>)

    fun getComplainedChatMessages(): Set<String>

    fun setComplainedChatMessages(chatMessages: Set<String>)

    fun getWatchedStories(): Set<String>

    fun setWatchedStories(watchedStories: Set<String>)

    fun getSystemWarnings(): Set<String>

    fun setSystemWarnings(systemWarnings: Set<String>)

    fun getReleaseNotesSeenIds(): Set<String>

    fun setReleaseNotesSeenIds(seenIds: Set<String>)

    fun getDeviceId(): String?

    fun setDeviceId(deviceId: String?)

    val chatAdCounter: Int
    fun setChatAdCounter(chatAdCounter: Int)

    fun getDailyPrizeListModel(): List<SponsorDailyPrizeModel>

    fun setDailyPrizeListModel(list: List<SponsorDailyPrizeModel>)

    /**
     * The interval is kept in seconds as a Long, so convert it before passing it to
     * millisecond-based APIs.
     */
    fun getMatchesUpdateIntervalSeconds(): Long

    fun setMatchesUpdateIntervalSeconds(seconds: Long)

    fun getRemoteDetectedLanguageCode(): String?

    fun setRemoteDetectedLanguageCode(code: String?)

    /**
     * Nullable when read, but the setter requires a value, so the rate model cannot be cleared
     * through this interface.
     */
    val rateModel: RateModel?
    fun setRateModel(rateModel: RateModel)

    fun getBooleanSettings(key: Key): Boolean

    fun setBooleanSettings(key: Key, value: Boolean)

    fun getIntSettings(key: Key): Int

    fun setIntSettings(key: Key, value: Int)

    fun getLongSettings(key: Key): Long

    fun setLongSettings(key: Key, value: Long)

    fun getStringSettings(key: Key): String?

    fun setStringSettings(key: Key, value: String)

    fun getUser(): UserSessionModel?

    fun setUser(user: UserSessionModel?)

    val userProfile: ProfileExtendedModel?
    fun setUserProfile(profile: ProfileExtendedModel?)

    fun setShowAddToCalendarTopMatches(show: Boolean)

    fun getNextTimeAddCalendarMatchesDate(): Long

    fun setNextTimeAddCalendarMatchesDate(date: Long)

    /**
     * Derived and has no setter. It changes only through the entering count and the ad and age
     * settings it is computed from.
     */
    val isShowAds: Boolean

    val forecastsNativeAdsFreqModel: AdFrequencyModel?
    fun setForecastsNativeAdsFreqModel(frequencyModel: AdFrequencyModel?)


    fun setForecastsNativeAdsFreqProfileModel(frequencyModel: AdFrequencyModel?)
    fun getForecastsNativeAdsFreqProfileModel(): AdFrequencyModel?


    val forecastsRBFreqModel: AdFrequencyModel?
    fun setForecastsRBFreqModel(frequencyModel: AdFrequencyModel?)

    val postNativeAdsFeedFreqModel: AdFrequencyModel?

    fun setPostNativeAdsFeedFreqModel(model: AdFrequencyModel?)

    fun setTeaserAdsFreqModel(model: AdFrequencyModel?)

    fun getGamesIds(): Set<String>

    fun setGamesIds(iDs: Set<String>)
}
