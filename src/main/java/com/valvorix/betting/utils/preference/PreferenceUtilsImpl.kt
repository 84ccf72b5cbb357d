/*
 * Implements PreferenceUtils as a thin adapter over the injected PreferenceHelper: nearly every
 * getter and setter forwards one value straight to the helper and back, with no caching, copying
 * or checks in between. Each call reads the helper anew, so a value written through any setter is
 * what the next matching getter returns. The only derived values are the app-entry count, which is
 * read out of the stored RateModel, and the ad decision in isShowAds. That decision combines the
 * count with three keyed settings and an age check. No call order is required, though isShowAds
 * only gives a meaningful answer once the rate model and those keyed settings have been written.
 */
package com.valvorix.betting.utils.preference

import com.valvorix.betting.config.Key
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.model.ad.AdFrequencyModel

/**
 * Holds no state besides the helper, so two instances built on the same helper see the same
 * values.
 */
class PreferenceUtilsImpl(
    private val preferenceHelper: PreferenceHelper
) : PreferenceUtils {

    /**
     * The ad-build flag is separate from isShowAds, which never reads it; any gating on the build
     * type is left to callers.
     */
    override fun isAdBuild(): Boolean =
        preferenceHelper.isAdBuild

    override fun setAdBuild(adBuild: Boolean) {
        preferenceHelper.isAdBuild = adBuild
    }

    /**
     * The getter may return null, but the setter takes a non-null String, so this wrapper cannot
     * clear the stored filter index; the same holds for filterBets below.
     */
    override fun getFilterIndex(): String? {
        return preferenceHelper.filterIndex
    }

    override fun setFilterIndex(filterIndex: String) {
        preferenceHelper.filterIndex = filterIndex
    }

    override fun getFilterBets(): String? {
        return preferenceHelper.filterBets
    }

    override fun setFilterBets(filterBets: String) {
        preferenceHelper.filterBets = filterBets
    }

    /**
     * This general notification switch is not combined here with the five per-type switches that
     * follow; each pair reads and writes its own flag, and callers decide how they interact.
     */
    override fun isNotificationState(): Boolean =
        preferenceHelper.notificationState

    override fun setNotificationState(state: Boolean) {
        preferenceHelper.notificationState = state
    }

    override fun isNotificationMatchEventsState(): Boolean =
        preferenceHelper.notificationMatchEventsState

    override fun setNotificationMatchEventsState(state: Boolean) {
        preferenceHelper.notificationMatchEventsState = state
    }

    override fun isNotificationForecastState(): Boolean =
        preferenceHelper.notificationForecastState

    override fun setNotificationForecastState(state: Boolean) {
        preferenceHelper.notificationForecastState = state
    }

    override fun isNotificationNewSubscriberState(): Boolean =
        preferenceHelper.notificationNewSubscriberState

    override fun setNotificationNewSubscriberState(state: Boolean) {
        preferenceHelper.notificationNewSubscriberState = state
    }

    override fun isNotificationWeekRatingState(): Boolean =
        preferenceHelper.notificationWeekRatingState

    override fun setNotificationWeekRatingState(state: Boolean) {
        preferenceHelper.notificationWeekRatingState = state
    }

    override fun isNotificationChatReplyState(): Boolean =
        preferenceHelper.notificationChatReplyState

    override fun setNotificationChatReplyState(state: Boolean) {
        preferenceHelper.notificationChatReplyState = state
    }

    override fun getUser(): UserSessionModel? {
        return preferenceHelper.getUser()
    }

    /**
     * A null user is forwarded as is; what the helper does with null is up to the helper.
     */
    override fun setUser(user: UserSessionModel?) {
        preferenceHelper.setUser(user)
    }

    /**
     * The id and email come from separate helper calls rather than from getUser() or getAccount(),
     * so their nullability follows the helper alone.
     */
    override fun getUserId(): String? =
        preferenceHelper.getUserId()

    override fun getUserProfile(): ProfileExtendedModel? =
        preferenceHelper.getUserProfile()

    override fun setUserProfile(profile: ProfileExtendedModel?) {
        preferenceHelper.setUserProfile(profile)
    }

    /**
     * Never null: the helper decodes a fresh RateModel when none is stored.
     */
    override fun getRateModel(): RateModel =
        preferenceHelper.getRateModel()

    override fun setRateModel(rateModel: RateModel) {
        preferenceHelper.setRateModel(rateModel)
    }

    /**
     * The entry count lives inside the rate model, so a caller changes it by writing a whole
     * RateModel through setRateModel. isShowAds compares this count against SESSIONS_WITHOUT_AD.
     */
    override fun getEnteringAppCount(): Int =
        getRateModel().count

    /**
     * Write-only in this class: no getter for the token-sent flag exists here.
     */
    override fun setSendTokenToServer(send: Boolean) {
        preferenceHelper.setSentTokenToServer(send)
    }

    override fun getGSettings(): String? {
        return preferenceHelper.gsettings
    }

    override fun setGSettings(settings: String?) {
        preferenceHelper.gsettings = settings
    }

    override fun getToken(): String? {
        return preferenceHelper.token
    }

    override fun setToken(token: String?) {
        preferenceHelper.token = token
    }

    /**
     * Only a getter is offered for the subscribed-forecast filter, unlike the user-forecast filter
     * below, which has both.
     */
    override fun isSubscribedForecastListFiltered(): Boolean =
        preferenceHelper.subscribedForecastListFiltered

    override fun isUserForecastListFiltered(): Boolean =
        preferenceHelper.userForecastListFiltered

    override fun setUserForecastListFiltered(userForecastListFiltered: Boolean) {
        preferenceHelper.userForecastListFiltered = userForecastListFiltered
    }

    override fun isCommentsOrderType(): Boolean =
        preferenceHelper.commentsOrderType

    override fun setCommentsOrderType(commentsOrderType: Boolean) {
        preferenceHelper.commentsOrderType = commentsOrderType
    }

    override fun getAccount(): AccountModel? =
        preferenceHelper.getAccount()

    override fun setAccount(account: AccountModel?) {
        preferenceHelper.setAccount(account)
    }

    override fun getUserEmail(): String? =
        preferenceHelper.getUserEmail()

    override fun getCoeffWriteType(): String? {
        return preferenceHelper.coeffWriteType
    }

    override fun setCoeffWriteType(type: String) {
        preferenceHelper.coeffWriteType = type
    }

    override fun getFeedListType(): Int {
        return preferenceHelper.feedListType
    }

    override fun setFeedListType(type: Int) {
        preferenceHelper.feedListType = type
    }

    /**
     * Each setter passes a whole set, and no add or remove method exists here, so adding one id
     * means reading the set, building a new set that includes it, and writing that set back.
     */
    override fun getNewSubscribeMatchesList(): Set<String> {
        return preferenceHelper.newSubscribeMatchesList
    }

    override fun setNewSubscribeMatchesList(set: Set<String>) {
        preferenceHelper.newSubscribeMatchesList = set
    }

    override fun getNewSubscribeTeamList(): Set<String> {
        return preferenceHelper.newSubscribeTeamList
    }

    override fun setNewSubscribeTeamList(set: Set<String>) {
        preferenceHelper.newSubscribeTeamList = set
    }

    override fun getNewSubscribeExceptionsList(): Set<String> {
        return preferenceHelper.newSubscribeExceptionsList
    }

    override fun setNewSubscribeExceptionsList(set: Set<String>) {
        preferenceHelper.newSubscribeExceptionsList = set
    }

    override fun getAutoSubscribeGroup(): Int {
        return preferenceHelper.autoSubscribeGroup
    }

    override fun setAutoSubscribeGroup(group: Int) {
        preferenceHelper.autoSubscribeGroup = group
    }

    /**
     * Write-only here; no matching getter is exposed through this class.
     */
    override fun setMarketplaceEnabled(enabled: Boolean) {
        preferenceHelper.setMarketplaceEnabled(enabled)
    }

    /**
     * Five complaint sets, one per content kind, each stored and replaced independently with the
     * same read-modify-write pattern as the subscribe sets.
     */
    override fun getComplainedFootballForecasts(): Set<String> {
        return preferenceHelper.getComplainedFootballForecasts()
    }

    override fun setComplainedFootballForecasts(footballForecasts: Set<String>) {
        preferenceHelper.setComplainedFootballForecasts(footballForecasts)
    }

    override fun getComplainedNonFootballForecasts(): Set<String> {
        return preferenceHelper.getComplainedNonFootballForecasts()
    }

    override fun setComplainedNonFootballForecasts(nonFootballForecasts: Set<String>) {
        preferenceHelper.setComplainedNonFootballForecasts(nonFootballForecasts)
    }

    override fun getComplainedComments(): Set<String> {
        return preferenceHelper.getComplainedComments()
    }

    override fun setComplainedComments(comments: Set<String>) {
        preferenceHelper.setComplainedComments(comments)
    }

    override fun getComplainedBookReviews(): Set<String> {
        return preferenceHelper.getComplainedBookReviews()
    }

    override fun setComplainedBookReviews(bookReviews: Set<String>) {
        preferenceHelper.setComplainedBookReviews(bookReviews)
    }

    override fun getComplainedChatMessages(): Set<String> {
        return preferenceHelper.getComplainedChatMessages()
    }

    override fun setComplainedChatMessages(chatMessages: Set<String>) {
        preferenceHelper.setComplainedChatMessages(chatMessages)
    }

    override fun getWatchedStories(): Set<String> {
        return preferenceHelper.getWatchedStories()
    }

    override fun setWatchedStories(watchedStories: Set<String>) {
        preferenceHelper.setWatchedStories(watchedStories)
    }

    override fun getSystemWarnings(): Set<String> {
        return preferenceHelper.getSystemWarnings()
    }

    override fun setSystemWarnings(systemWarnings: Set<String>) {
        preferenceHelper.setSystemWarnings(systemWarnings)
    }

    override fun getReleaseNotesSeenIds(): Set<String> {
        return preferenceHelper.getReleaseNotesSeenIds()
    }

    override fun setReleaseNotesSeenIds(seenIds: Set<String>) {
        preferenceHelper.setReleaseNotesSeenIds(seenIds)
    }

    override fun getDeviceId(): String? {
        return preferenceHelper.deviceId
    }

    override fun setDeviceId(deviceId: String?) {
        preferenceHelper.deviceId = deviceId
    }

    /**
     * Plain stored integer; any counting or reset logic for chat ads belongs to callers.
     */
    override fun getChatAdCounter(): Int =
        preferenceHelper.chatAdCounter

    override fun setChatAdCounter(chatAdCounter: Int) {
        preferenceHelper.chatAdCounter = chatAdCounter
    }

    override fun getDailyPrizeListModel(): List<SponsorDailyPrizeModel> {
        return preferenceHelper.getDailyPrizeListModel()
    }

    override fun setDailyPrizeListModel(list: List<SponsorDailyPrizeModel>) {
        preferenceHelper.setDailyPrizeListModel(list)
    }

    /**
     * Interval kept as a Long count of seconds; callers convert it before scheduling.
     */
    override fun getMatchesUpdateIntervalSeconds(): Long {
        return preferenceHelper.matchesUpdateIntervalSeconds
    }

    override fun setMatchesUpdateIntervalSeconds(seconds: Long) {
        preferenceHelper.matchesUpdateIntervalSeconds = seconds
    }

    override fun getRemoteDetectedLanguageCode(): String? {
        return preferenceHelper.remoteDetectedLanguageCode
    }

    override fun setRemoteDetectedLanguageCode(code: String?) {
        preferenceHelper.remoteDetectedLanguageCode = code
    }

    /**
     * Generic typed access keyed by Key: each type has its own getter and setter pair. isShowAds
     * and checkAgePredictions read their flags through these methods.
     */
    override fun getBooleanSettings(key: Key): Boolean {
        return preferenceHelper.getBooleanSettings(key)
    }

    override fun setBooleanSettings(key: Key, value: Boolean) {
        preferenceHelper.setBooleanSettings(key, value)
    }

    override fun getIntSettings(key: Key): Int {
        return preferenceHelper.getIntSettings(key)
    }

    override fun setIntSettings(key: Key, value: Int) {
        preferenceHelper.setIntSettings(key, value)
    }

    override fun getLongSettings(key: Key): Long {
        return preferenceHelper.getLongSettings(key)
    }

    override fun setLongSettings(key: Key, value: Long) {
        preferenceHelper.setLongSettings(key, value)
    }

    override fun getStringSettings(key: Key): String? {
        return preferenceHelper.getStringSettings(key)
    }

    /**
     * The string setter requires a non-null value, while the getter may still return null for a
     * key that was never written.
     */
    override fun setStringSettings(key: Key, value: String) {
        preferenceHelper.setStringSettings(key, value)
    }

    override fun setShowAddToCalendarTopMatches(show: Boolean) {
        preferenceHelper.setShowAddToCalendarTopMatches(show)
    }

    /**
     * The getter and setter named after a date map onto the helper's
     * nextTimeShowAddToCalendarTopMatches field as a raw Long.
     */
    override fun getNextTimeAddCalendarMatchesDate(): Long {
        return preferenceHelper.nextTimeShowAddToCalendarTopMatches
    }

    override fun setNextTimeAddCalendarMatchesDate(date: Long) {
        preferenceHelper.nextTimeShowAddToCalendarTopMatches = date
    }

    /**
     * Ads show only when all three tests pass, checked left to right with short-circuiting, so
     * later settings are not read once one test fails. The count must be strictly greater: with 5
     * entries and SESSIONS_WITHOUT_AD at 3, 5 > 3 passes, but with the setting at 5 it fails.
     * IS_AD_AVAILABLE must be true, and checkAgePredictions must pass.
     */
    override fun isShowAds(): Boolean =
        getEnteringAppCount() > getIntSettings(PreferencesKey.SESSIONS_WITHOUT_AD)
                && getBooleanSettings(PreferencesKey.IS_AD_AVAILABLE)
                && checkAgePredictions()

    // Passes when no age check is requested, or when the user is confirmed to be 18+.
    private fun checkAgePredictions(): Boolean {
        val ageRequest = getBooleanSettings(PreferencesKey.AGE_REQUEST)
        val has18Years = getBooleanSettings(PreferencesKey.HAS_18_YEARS)
        // && binds tighter than ||, so this is (ageRequest && has18Years) || !ageRequest. With
        // ageRequest true and has18Years false the result is false, and ads are suppressed.
        // has18Years is read even when ageRequest is false, but it cannot change the result then.
        return ageRequest && has18Years || !ageRequest
    }

    /**
     * Ad frequency models are nullable in both directions, so passing null forwards null to the
     * helper. The forecast-native, forecast-profile, RB and feed models each have a getter and
     * setter.
     */
    override fun getForecastsNativeAdsFreqModel(): AdFrequencyModel? =
        preferenceHelper.getForecastsNativeAdsFreqModel()

    override fun setForecastsNativeAdsFreqModel(frequencyModel: AdFrequencyModel?) {
        preferenceHelper.setForecastsNativeAdsFreqModel(frequencyModel)
    }

    override fun setForecastsNativeAdsFreqProfileModel(frequencyModel: AdFrequencyModel?) {
        preferenceHelper.setForecastsNativeAdsFreqProfileModel(frequencyModel)
    }

    override fun getForecastsNativeAdsFreqProfileModel(): AdFrequencyModel? {
        return preferenceHelper.getForecastsNativeAdsFreqProfileModel()
    }

    override fun getForecastsRBFreqModel(): AdFrequencyModel? =
        preferenceHelper.getForecastsRBFreqModel()

    override fun setForecastsRBFreqModel(frequencyModel: AdFrequencyModel?) {
        preferenceHelper.setForecastsRBFreqModel(frequencyModel)
    }

    override fun getPostNativeAdsFeedFreqModel(): AdFrequencyModel? =
        preferenceHelper.getPostNativeAdsFeedFreqModel()

    override fun setPostNativeAdsFeedFreqModel(model: AdFrequencyModel?) {
        preferenceHelper.setPostNativeAdsFeedFreqModel(model)
    }

    /**
     * Write-only here: no teaser frequency getter is exposed through this class.
     */
    override fun setTeaserAdsFreqModel(model: AdFrequencyModel?) {
        preferenceHelper.setTeaserAdsFreqModel(model)
    }

    /**
     * The game id set follows the same whole-set replace pattern as the other string sets.
     */
    override fun getGamesIds(): Set<String> {
        return preferenceHelper.getGamesIds()
    }

    override fun setGamesIds(iDs: Set<String>) {
        preferenceHelper.setGamesIds(iDs)
    }
}
