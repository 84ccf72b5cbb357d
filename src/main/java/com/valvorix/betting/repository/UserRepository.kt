package com.valvorix.betting.repository

import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserSessionModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.json.JSONArray

/**
 * Current user, profile and local preferences. Some members are plain values read synchronously,
 * others return a Single or Completable and must be subscribed to before anything happens.
 */
interface UserRepository {

    /**
     * Get Init App Version
     */
    fun initAppVersionUpdates(): Completable

    /**
     * Get current user
     */
    val user: UserSessionModel

    /**
     * Get current user id
     */
    val userId: Single<String>

    /**
     * Set calendar permission requested
     */
    fun setCalendarPermissionsRequested(): Completable

    /**
     * Get calendar permission requested
     */
    val isCalendarPermissionsRequested: Boolean

    /**
     * Reset password
     */
    fun resetPassword(email: String): Single<*>

    /**
     * Update user profile
     */
    fun updateUserProfile(first_name: String? = null, last_name: String? = null, nickname: String? = null, description: String? = null): Single<ProfileExtendedModel>

    /**
     * Load filter indexes
     */
    fun loadFilterIndexes(): Single<JSONArray>

    /**
     * Entries may be null; the counterpart loadFilterIndexes returns them as a JSONArray.
     */
    fun setFilterIndexes(indexes: List<Int?>): Completable

    /**
     * Set 18 age
     */
    fun setHas18Age(has18: Boolean): Completable

    /**
     * Get current profile
     */
    var userProfile: ProfileExtendedModel

    /**
     * Check refund ability
     */
    fun checkRefundAbility(userId: String): Single<Boolean>

    /**
     * Refund
     */
    fun refund(): Single<ProfileExtendedModel>

    /**
     * Get current user rate
     */
    val rateModel: Single<RateModel>

    /**
     * Set rating rules seen change
     */
    fun setSeenRatingRules(isSeen: Boolean)

    /**
     * Set review error
     */
    fun reviewError(): Completable

    /**
     * Set review completed
     */
    fun reviewCompleted(): Completable

    /**
     * Set has not to open AddToCalendar dialog
     */
    fun setNotShowNextTimeAddCalendarMatches(): Completable

    /**
     * Works together with commentsSortType and isCommentsOrderType below.
     */
    fun setCommentsOderType(isNewVersion: Boolean)

    val commentsSortType: CommentsOrder

    /**
     * Check is newbies install
     */
    val isNewbiesInstall: Boolean

    /**
     * Check is after install
     */
    val isAfterInstall: Boolean

    val isSeenAdPopup: Boolean

    /**
     * Written by setSeenMcAdPopupInCurrentSession; the flag is tied to the current session only.
     */
    val isSeenMcAdPopupInCurrentSession: Boolean

    /**
     * Despite the is prefix this is a nullable String, not a Boolean.
     */
    val isNeedShowMcAdPopupEverySession: String?

    val isShowAds: Boolean

    val isCommentsOrderType: Boolean

    /**
     * Get user profile by id
     */
    fun getUserProfile(userId: String): Single<ProfileExtendedModel>

    /**
     * Ids of complained-about comments; being a Set, repeated ids collapse into one entry.
     */
    val complainedComments: Set<String>

    val complainedBookReviews: Set<String>

    /**
     * Get odds format
     */
    fun getCoeffType(): Single<String>

    /**
     * Set  odds format
     */
    fun coeffTypeChanged(coeffType: String): Completable

    fun setSeenAdPopup()

    fun setSeenMcAdPopupInCurrentSession()

    /**
     * A Flowable, so it may emit more than once, each time a profile paired with forecasts.
     */
    fun getProfileWithForecasts(userId: String, count: Int): Flowable<Pair<ProfileExtendedModel, List<ForecastModel>>>

    /**
     * Read as a Single, while setSeenRatingRules writes synchronously and returns nothing.
     */
    val isSeenRatingRules: Single<Boolean>
}
