/*
 * Declares one contract for reading and writing the app's stored state: the user session, account
 * and profile, the token and language, ad frequency models, notification toggles, filters and sets
 * of ids. Most values come as a getter and setter pair or as a Kotlin property. Callers depend
 * only on this interface, so the storage behind it can be swapped or faked in tests.
 */
package com.valvorix.betting.utils.preference

import com.valvorix.betting.config.Key
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.model.ad.AdFrequencyModel

interface PreferenceHelper {
    fun getUser(): UserSessionModel?
    fun setUser(model: UserSessionModel?)

    fun getAccount(): AccountModel?
    fun setAccount(model: AccountModel?)

    /**
     * Unlike getUser, this returns a non-null String, so an implementation has to return some
     * value even when no session is stored.
     */
    fun getUserId(): String

    fun getUserProfile(): ProfileExtendedModel?
    fun setUserProfile(model: ProfileExtendedModel?)

    var token: String?

    var language: String

    var remoteDetectedLanguageCode: String?

    fun getUserEmail(): String?

    /**
     * Set<String> is read-only in Kotlin, so adding an id means passing a whole new set.
     */
    fun getGamesIds(): Set<String>
    fun setGamesIds(value: Set<String>)

    var gsettings: String?

    var matchesUpdateIntervalSeconds: Long

    fun getPostNativeAdsFeedFreqModel(): AdFrequencyModel?
    fun setPostNativeAdsFeedFreqModel(model: AdFrequencyModel?)

    fun getForecastsNativeAdsFreqModel(): AdFrequencyModel?
    fun setForecastsNativeAdsFreqModel(model: AdFrequencyModel?)

    fun getForecastsNativeAdsFreqProfileModel(): AdFrequencyModel?
    fun setForecastsNativeAdsFreqProfileModel(model: AdFrequencyModel?)

    /**
     * Both directions are non-null here, unlike the nullable ad frequency models, so a RateModel
     * must be returned even when none was saved.
     */
    fun getRateModel(): RateModel
    fun setRateModel(rateModel: RateModel)

    var isAdBuild: Boolean

    /**
     * Only a setter is declared for the teaser frequency, so callers of this interface cannot read
     * it back.
     */
    fun setTeaserAdsFreqModel(value: AdFrequencyModel?)

    var chatAdCounter: Int

    /**
     * An empty list when nothing is stored.
     */
    fun getDailyPrizeListModel(): List<SponsorDailyPrizeModel>
    fun setDailyPrizeListModel(value: List<SponsorDailyPrizeModel>)

    /**
     * These eight methods are for values addressed by a Key instead of a named member. Each type
     * has its own getter and setter, and a Key should be read back with the same type it was
     * written with.
     */
    fun getBooleanSettings(key: Key): Boolean
    fun getIntSettings(key: Key): Int
    fun getLongSettings(key: Key): Long
    fun getStringSettings(key: Key): String

    fun setBooleanSettings(
        key: Key,
        value: Boolean
    )
    fun setIntSettings(
        key: Key,
        value: Int
    )
    fun setLongSettings(
        key: Key,
        value: Long
    )
    fun setStringSettings(
        key: Key,
        value: String
    )

    fun getForecastsRBFreqModel(): AdFrequencyModel?
    fun setForecastsRBFreqModel(model: AdFrequencyModel?)

    fun getSystemWarnings(): Set<String>
    fun setSystemWarnings(value: Set<String>)

    fun setMarketplaceEnabled(value: Boolean)

    var autoSubscribeGroup: Int
    var coeffWriteType: String
    var filterBets: String
    /**
     * This is a val, so callers can only read it; no setter is declared.
     */
    val subscribedForecastListFiltered: Boolean
    var filterIndex: String
    var deviceId: String?
    var nextTimeShowAddToCalendarTopMatches: Long
    fun setShowAddToCalendarTopMatches(value: Boolean)
    var feedListType: Int
    fun getReleaseNotesSeenIds(): Set<String>
    fun setReleaseNotesSeenIds(value: Set<String>)
    /**
     * These subscription sets are mutable properties, but a Set<String> is still read-only, so
     * updating one means assigning a whole new set.
     */
    var newSubscribeExceptionsList: Set<String>
    var newSubscribeTeamList: Set<String>
    var newSubscribeMatchesList: Set<String>

    var commentsOrderType: Boolean

    fun getComplainedFootballForecasts(): Set<String>
    fun setComplainedFootballForecasts(value: Set<String>)
    fun getComplainedBookReviews(): Set<String>
    fun setComplainedBookReviews(value: Set<String>)
    fun getComplainedNonFootballForecasts(): Set<String>
    fun setComplainedNonFootballForecasts(value: Set<String>)
    fun getComplainedComments(): Set<String>
    fun setComplainedComments(value: Set<String>)
    fun getComplainedChatMessages(): Set<String>
    fun setComplainedChatMessages(value: Set<String>)

    fun getWatchedStories(): Set<String>
    fun setWatchedStories(value: Set<String>)

    var notificationState: Boolean
    var notificationForecastState: Boolean
    var notificationMatchEventsState: Boolean
    var notificationNewSubscriberState: Boolean
    var notificationWeekRatingState: Boolean
    var notificationChatReplyState: Boolean

    var userForecastListFiltered: Boolean
    /**
     * Only a setter is declared, so whether the token was sent cannot be read through this
     * interface.
     */
    fun setSentTokenToServer(value: Boolean)
}
