package com.valvorix.betting.utils.preference

import com.valvorix.betting.config.Key
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.model.ad.AdFrequencyModel

interface PreferenceHelper {
    var user: UserSessionModel

    var account: AccountModel

    /**
     * Read-only through this interface; callers cannot assign it.
     */
    val userId: String

    var userProfile: ProfileExtendedModel

    var token: String

    var language: String

    var remoteDetectedLanguageCode: String

    val userEmail: String

    /**
     * Set<String> is read-only in Kotlin, so adding an id means assigning a whole new set to this
     * property.
     */
    var gamesIds: Set<String>

    var gsettings: String

    var matchesUpdateIntervalSeconds: Long

    var postNativeAdsFeedFreqModel: AdFrequencyModel

    var forecastsNativeAdsFreqModel: AdFrequencyModel

    var forecastsNativeAdsFreqProfileModel: AdFrequencyModel

    var rateModel: RateModel

    var isAdBuild: Boolean

    /**
     * Write-only: no getter for the teaser frequency is declared here, and null is an accepted
     * value, so implementations must handle it.
     */
    fun setTeaserAdsFreqModel(value: AdFrequencyModel?)

    var chatAdCounter: Int

    /**
     * Nullable, unlike the other models here, so every reader must handle null.
     */
    var dailyPrizeListModel: List<SponsorDailyPrizeModel>?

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

    var forecastsRBFreqModel: AdFrequencyModel

    var systemWarnings: Set<String>

    /**
     * Write-only, like the other set-prefixed functions here that have no matching property.
     */
    fun setMarketplaceEnabled(value: Boolean)

    var autoSubscribeGroup: Int
    var coeffWriteType: String
    var filterBets: String
    val subscribedForecastListFiltered: Boolean
    var filterIndex: String
    var deviceId: String
    var nextTimeShowAddToCalendarTopMatches: Long
    fun setShowAddToCalendarTopMatches(value: Boolean)
    var feedListType: Int
    var releaseNotesSeenIds: Set<String>
    var newSubscribeExceptionsList: Set<String>
    var newSubscribeTeamList: Set<String>
    var newSubscribeMatchesList: Set<String>

    var commentsOrderType: Boolean

    var complainedFootballForecasts: Set<String>
    var complainedBookReviews: Set<String>
    var complainedNonFootballForecasts: Set<String>
    var complainedComments: Set<String>
    var complainedChatMessages: Set<String>

    var watchedStories: Set<String>

    var notificationState: Boolean
    var notificationForecastState: Boolean
    var notificationMatchEventsState: Boolean
    var notificationNewSubscriberState: Boolean
    var notificationWeekRatingState: Boolean
    var notificationChatReplyState: Boolean

    var userForecastListFiltered: Boolean
    /**
     * Write-only; this interface offers no way to read the flag back.
     */
    fun setSentTokenToServer(value: Boolean)
}
