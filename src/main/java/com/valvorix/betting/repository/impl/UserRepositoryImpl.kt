/*
 * Implements the user repository over a GraphQL back end, an older REST data set and local
 * preferences. GraphQL calls go through the Apollo client, are wrapped into RxJava Singles by
 * Rx2ApolloExtension and are mapped by one shared profile mapper; a response without a profile
 * fragment becomes a ServerException. The REST calls go through userDataSet and use their own
 * mappers. Most other methods read or write preferenceUtils, often inside a Completable or Single
 * so the work runs only on subscription. Three AtomicBooleans hold in-memory state: the two
 * install flags are set only by initAppVersionUpdates, so they read false until it has run.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.ForgotPasswordMutation
import com.valvorix.betting.UpdateUserProfileMutation
import com.valvorix.betting.UserCanRefundQuery
import com.valvorix.betting.UserProfileQuery
import com.valvorix.betting.UserProfileWithLastForecastQuery
import com.valvorix.betting.UserRefundMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.data.body.UserAuthSocialBody
import com.valvorix.betting.data.body.UserChangePasswordBody
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.data.body.UserResetPasswordBody
import com.valvorix.betting.data.dataset.UserDataSet
import com.valvorix.betting.data.net.response.StateResponse
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.forecasts.data.mapper.ForecastModelDataMapper
import com.valvorix.betting.mapper.ProfileExtendedModelDataMapper
import com.valvorix.betting.mapper.UserChangePasswordModelDataMapper
import com.valvorix.betting.mapper.UserModelDataMapper
import com.valvorix.betting.mapper.UserModelWithStateDataMapper
import com.valvorix.betting.mapper.UserProfileModelDataMapper
import com.valvorix.betting.mapper.UserResetPasswordModelDataMapper
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserChangePasswordModel
import com.valvorix.betting.model.UserModel
import com.valvorix.betting.model.UserProfileModel
import com.valvorix.betting.model.UserResetPasswordModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.type.UserProfileInput
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

internal class UserRepositoryImpl(
    private val service: ApolloClient,
    private val preferenceUtils: PreferenceUtils,
    private val forecastModelMapper: ForecastModelDataMapper,
    private val userDataSet: UserDataSet
) : UserRepository {
    /**
     * Created on first use and shared by getUserProfile(id), getProfileWithForecasts,
     * updateUserProfile and refund.
     */
    private val profileMapper: ProfileExtendedModelDataMapper by lazy { ProfileExtendedModelDataMapper() }

    /**
     * Written only by initAppVersionUpdates, so reads before that call see false.
     */
    private val updateInstall = AtomicBoolean(false)
    private val newbiesInstall = AtomicBoolean(false)
    /**
     * Kept in memory, not in preferences, so unlike SEEN_AD_POPUP it starts false again in every
     * new process.
     */
    private val mcPopupSeenInCurrentSession = AtomicBoolean(false)

    /**
     * Builds the query from its watcher, and does not call checkForErrors. A response whose data
     * lacks the profile fragment, for whatever reason, fails with a ServerException carrying this
     * class's name.
     */
    override fun getUserProfile(id: String): Single<ProfileExtendedModel> =
        Rx2ApolloExtension.from(service.query(UserProfileQuery(id)).watcher())
            .flatMap { response ->
                response.data?.userProfile?.fragments?.userProfileFragment?.let {
                    val result = profileMapper.transform(it)
                    Single.just(result)
                } ?: Single.error(ServerException(this::class.java.name))
            }

    /**
     * Returns the cached profile synchronously. It may be null until getProfileWithForecasts or
     * setUserProfile has stored one.
     */
    override fun getUserProfile(): ProfileExtendedModel? = preferenceUtils.userProfile

    override fun getProfileWithForecasts(id: String, limit: Int): Flowable<Pair<ProfileExtendedModel?, List<ForecastModel>>> {
        // The same id goes into the query twice, once plainly and once wrapped in a one-element
        // list. checkForErrors runs before the map, so an error response never reaches the
        // mapping.
        return Rx2ApolloExtension.from(service.query(UserProfileWithLastForecastQuery(id, Input.fromNullable(listOf(id)), limit)))
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }
            .map {
                // May be null here; the first element of the pair is nullable, so a missing user
                // is passed on as null rather than raised as an error.
                val userProfileFragment = it.data?.user?.fragments?.userProfileFragment
                // The forecast mapping reads the coefficient type, the complained football
                // forecasts and the user id from preferences each time a response is mapped, so it
                // uses whatever values are stored at that moment.
                val pair = profileMapper.transform(userProfileFragment) to forecastModelMapper.transformUserProfileWithLastForecasts(
                    it.data?.forecasts?.list, preferenceUtils.coeffWriteType, preferenceUtils.complainedFootballForecasts, preferenceUtils.userId
                )
                // Side effect: a non-null profile is cached in preferences for getUserProfile(). A
                // null profile leaves the previous cache as it was.
                pair.apply { pair.first?.let { preferenceUtils.userProfile = it } }
            }.toFlowable()
    }

    /**
     * The result type is a wildcard because callers only need success or failure, which
     * checkForErrors decides.
     */
    override fun resetPassword(email: String): Single<*> =
        Rx2ApolloExtension.from(service.mutate(ForgotPasswordMutation(email)))
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }


    override fun updateUserProfile(
        firstName: String?,
        lastName: String?,
        sex: String?,
        birthday: String?
    ): Single<ProfileExtendedModel> {
        // The user id is read from preferences when subscribed, then fed into the mutation.
        // Input.optional leaves null fields undefined in the input instead of sending them as
        // explicit nulls.
        return getUserId()
            .flatMap { userId ->
                Rx2ApolloExtension.from(
                    service.mutate(
                        UpdateUserProfileMutation(
                            UserProfileInput(
                                userId,
                                Input.optional(firstName),
                                Input.optional(lastName),
                                Input.optional(sex),
                                Input.optional(birthday)
                            )
                        )
                    )
                )
            }.flatMap { response ->
                response.data?.updateUserProfile?.fragments?.userProfileFragment?.let {
                    // Uses the same mapping and missing-fragment error as getUserProfile(id).
                    val result = profileMapper.transform(it)
                    Single.just(result)
                } ?: Single.error(ServerException(this::class.java.name))
            }

    }

    override fun checkRefundAbility(userId: String): Single<Boolean> {
        // Missing data maps to false rather than an error. Errors from the request itself still
        // fail the Single.
        return Rx2ApolloExtension.from(service.query(UserCanRefundQuery(userId)).watcher())
            .map { response -> response.data?.userCanRefund ?: false }
    }

    override fun refund(): Single<ProfileExtendedModel> {
        // The updated profile comes back nested under userRefund.profile and is mapped like the
        // other profile responses.
        return Rx2ApolloExtension.from(service.mutate(UserRefundMutation()))
            .flatMap { response ->
                response.data?.userRefund?.profile?.fragments?.userProfileFragment?.let {
                    val result = profileMapper.transform(it)
                    Single.just(result)
                } ?: Single.error(ServerException(this::class.java.name))
            }
    }

    /**
     * fromCallable defers the preference read until subscription.
     */
    override fun getUserId(): Single<String> =
        Single.fromCallable { preferenceUtils.userId }

    override fun isCalendarPermissionsRequested(): Boolean =
        preferenceUtils.getBooleanSettings(PreferencesKey.CALENDAR_PERMISSIONS_REQUESTED)

    /**
     * Completable.fromCallable discards the setter's return value and only signals completion.
     */
    override fun setCalendarPermissionsRequested(): Completable =
        Completable.fromCallable {
            preferenceUtils.setBooleanSettings(PreferencesKey.CALENDAR_PERMISSIONS_REQUESTED, true)
        }

    override fun setNotShowNextTimeAddCalendarMatches(): Completable =
        Completable.fromCallable {
            preferenceUtils.setNextTimeAddCalendarMatchesDate(0L)
        }

    override fun getUser(): UserSessionModel? = preferenceUtils.user

    override fun isSeenAdPopup(): Boolean = preferenceUtils.getBooleanSettings(PreferencesKey.SEEN_AD_POPUP)

    override fun setSeenAdPopup() {
        preferenceUtils.setBooleanSettings(PreferencesKey.SEEN_AD_POPUP, true)
    }

    /**
     * Returns the raw string of the SHOW_GIFT_PLACEMENT config value; callers interpret it.
     */
    override fun isNeedShowMcAdPopupEverySession(): String =
        preferenceUtils.getStringSettings(ConfigKey.SHOW_GIFT_PLACEMENT)

    /**
     * Reset only when the process restarts; see the field.
     */
    override fun setSeenMcAdPopupInCurrentSession() {
        mcPopupSeenInCurrentSession.set(true)
    }

    override fun isSeenMcAdPopupInCurrentSession() = mcPopupSeenInCurrentSession.get()

    /**
     * Runs on subscription. The value is later read by getCoeffType and by the forecast mapping in
     * getProfileWithForecasts.
     */
    override fun coeffTypeChanged(newType: String): Completable =
        Completable.fromAction {
            preferenceUtils.coeffWriteType = newType
        }

    override fun getCoeffType(): Single<String> =
        Single.fromCallable { preferenceUtils.coeffWriteType }

    override fun getComplainedComments(): MutableSet<String> = preferenceUtils.complainedComments

    override fun isShowAds(): Boolean = preferenceUtils.isShowAds()

    override fun setUserProfile(profile: ProfileExtendedModel) {
        preferenceUtils.userProfile = profile
    }

    override fun isCommentsOrderType(): Boolean = preferenceUtils.isCommentsOrderType

    /**
     * A stored true maps to NEW and false maps to OLD.
     */
    override fun getCommentsSortType(): CommentsOrder =
        if (preferenceUtils.isCommentsOrderType) CommentsOrder.NEW else CommentsOrder.OLD

    override fun setCommentsOderType(newType: Boolean) {
        preferenceUtils.isCommentsOrderType = newType
    }

    /**
     * Clears the forced-review flag only when it is set, then marks the rate model reviewed and
     * completed. copy keeps every other field of the stored model.
     */
    override fun reviewCompleted(): Completable {
        return Completable.fromAction {
            if (isForceShowReview()) {
                preferenceUtils.setBooleanSettings(PreferencesKey.FORCE_SHOW_APP_REVIEW, false)
            }
            preferenceUtils.rateModel =
                preferenceUtils.rateModel.copy(isReviewed = true, isCompleted = true)
        }
    }

    /**
     * Sets the forced-review flag after a failed review; reviewCompleted clears it again.
     */
    override fun reviewError(): Completable {
        return Completable.fromAction {
            if (!isForceShowReview()) {
                preferenceUtils.setBooleanSettings(PreferencesKey.FORCE_SHOW_APP_REVIEW, true)
            }
        }
    }

    /**
     * Has no override, so it is reachable only through this class and not through the repository
     * interface.
     */
    fun isForceShowReview(): Boolean =
        preferenceUtils.getBooleanSettings(PreferencesKey.FORCE_SHOW_APP_REVIEW)

    override fun getRateModel(): Single<RateModel> =
        Single.fromCallable { preferenceUtils.rateModel }

    /**
     * Parses the stored string written by setFilterIndexes. For example, the list [1, 2, 5] is
     * stored by toString as "[1, 2, 5]", which JSONArray reads back as three ints. A parse failure
     * becomes an error of the Single.
     */
    override fun loadFilterIndexes(): Single<JSONArray> =
        Single.fromCallable { JSONArray(preferenceUtils.filterIndex) }

    override fun setFilterIndexes(filterModelList: MutableList<Int>): Completable =
        Completable.fromAction { preferenceUtils.filterIndex = filterModelList.toString() }

    override fun isSeenRatingRules(): Single<Boolean> =
        Single.fromCallable { preferenceUtils.getBooleanSettings(PreferencesKey.SEEN_RATING_RULES) }

    override fun setSeenRatingRules(seenRatingRules: Boolean) {
        preferenceUtils.setBooleanSettings(PreferencesKey.SEEN_RATING_RULES, seenRatingRules)
    }

    override fun getComplainedBookReviews(): MutableSet<String> = preferenceUtils.complainedBookReviews

    override fun isNewbiesInstall(): Boolean = newbiesInstall.get()

    /**
     * True after either a first install or an update, as decided by initAppVersionUpdates.
     */
    override fun isAfterInstall(): Boolean = updateInstall.get() || newbiesInstall.get()

    override fun initAppVersionUpdates(): Completable =
        Completable.fromAction {
            // The version last recorded in preferences, compared below against a fixed literal.
            val installedVersion =
                preferenceUtils.getStringSettings(PreferencesKey.LAST_APP_VERSION)

            // An empty stored value marks a first install.
            val newbiesInstall = installedVersion.isEmpty()
            // This is true only for a non-empty stored value that differs from the literal.
            // Traced: empty gives newbies=true and update=false; the literal gives both false; any
            // other value gives update=true.
            val updateInstall = !(newbiesInstall || installedVersion == "318")

            // The local vals shadow the fields, so this. is needed to reach the AtomicBooleans.
            this.newbiesInstall.set(newbiesInstall)
            this.updateInstall.set(updateInstall)

            // Writes the literal only in the first-install or update cases. After that write, a
            // later run reads the literal back and reports both flags false.
            if (updateInstall || newbiesInstall)
                preferenceUtils.setStringSettings(
                    PreferencesKey.LAST_APP_VERSION,
                    "318"
                )
        }

    /**
     * Both writes run in one action: the user's answer, and the fact that the question has been
     * asked.
     */
    override fun setHas18Age(has18Years: Boolean): Completable {
        return Completable.fromAction {
            preferenceUtils.setBooleanSettings(PreferencesKey.HAS_18_YEARS, has18Years)
            preferenceUtils.setBooleanSettings(PreferencesKey.AGE_REQUESTED, true)
        }
    }

    /**
     * The old REST user calls: each fetches on a new thread and maps the result on the main
     * thread, as the other old REST repositories do.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())

    /**
     * These REST mappers are created once, lazily. The change-password and reset-password mappers
     * below are instead created anew for every emission.
     */
    private val userMapper by lazy { UserModelDataMapper() }
    private val userWithStateMapper by lazy { UserModelWithStateDataMapper() }
    private val userProfileMapper by lazy { UserProfileModelDataMapper() }

    /**
     * The transform result is cast to UserModel. If the cast fails, the ClassCastException is
     * delivered as an error of the Observable.
     */
    override fun authViaEmail(body: UserAuthEmailBody): Observable<UserModel> = userDataSet.authViaEmail(body).onMain().map { userMapper.transform(it.result) as UserModel }

    /**
     * The response state is passed along with the mapped user as a Pair. The three social logins
     * below do the same.
     */
    override fun registrationViaEmail(body: UserAuthEmailBody): Observable<Pair<UserModel, StateResponse>> = userDataSet.registrationViaEmail(body).onMain().map { userWithStateMapper.transform(it.result, it.state) as Pair<UserModel, StateResponse> }

    override fun authViaFacebook(body: UserAuthSocialBody): Observable<Pair<UserModel, StateResponse>> = userDataSet.authViaFacebook(body).onMain().map { userWithStateMapper.transform(it.result, it.state) as Pair<UserModel, StateResponse> }

    override fun authViaGoogle(body: UserAuthSocialBody): Observable<Pair<UserModel, StateResponse>> = userDataSet.authViaGoogle(body).onMain().map { userWithStateMapper.transform(it.result, it.state) as Pair<UserModel, StateResponse> }

    override fun authViaVk(body: UserAuthSocialBody): Observable<Pair<UserModel, StateResponse>> = userDataSet.authViaVk(body).onMain().map { userWithStateMapper.transform(it.result, it.state) as Pair<UserModel, StateResponse> }

    override fun checkAuthSession(token: String): Observable<UserModel> = userDataSet.checkAuthSession(token).onMain().map { userMapper.transform(it.result) as UserModel }

    /**
     * getProfile, createUserProfile and editUserProfile share one mapper and cast the result to
     * UserProfileModel.
     */
    override fun getProfile(userId: String): Observable<UserProfileModel> = userDataSet.getProfile(userId).onMain().map { userProfileMapper.transform(it.result) as UserProfileModel }

    override fun createUserProfile(body: UserCreateProfileBody): Observable<UserProfileModel> = userDataSet.createUserProfile(body).onMain().map { userProfileMapper.transform(it.result) as UserProfileModel }

    override fun editUserProfile(body: UserCreateProfileBody): Observable<UserProfileModel> = userDataSet.editUserProfile(body).onMain().map { userProfileMapper.transform(it.result) as UserProfileModel }

    override fun changePassword(body: UserChangePasswordBody): Observable<UserChangePasswordModel> = userDataSet.changePassword(body).onMain().map { UserChangePasswordModelDataMapper().transform(it.result) as UserChangePasswordModel }

    /**
     * An overload of the GraphQL resetPassword(email): this one takes a request body and uses the
     * REST data set.
     */
    override fun resetPassword(body: UserResetPasswordBody): Observable<UserResetPasswordModel> = userDataSet.resetPassword(body).onMain().map { UserResetPasswordModelDataMapper().transform(it.result) as UserResetPasswordModel }
}
