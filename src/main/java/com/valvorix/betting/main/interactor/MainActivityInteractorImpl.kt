/*
 * Builds the startup queue of popups and events for the main screen, and keeps the user's
 * favourites, profile, session account and push settings in sync with the preference store.
 * getNextNotification fetches all sources once in parallel, flattens them into an ordered queue
 * held in eventsNotificationList, then hands out one event per call. getAfterAuthNextEvent appends
 * bet results and refund events to that same queue. Most remaining methods wrap repository calls
 * and store what they return in PreferenceUtils.
 */
package com.valvorix.betting.main.interactor

import com.google.gson.Gson
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.daily_prizes.domain.interactor.DailyPrizesInteractor
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.main.AddToCalendarTopMatchesEvent
import com.valvorix.betting.main.BetResultsEventModel
import com.valvorix.betting.main.ChangeLanguageEventModel
import com.valvorix.betting.main.DailyBonusEventModel
import com.valvorix.betting.main.EmptyEventModel
import com.valvorix.betting.main.FullRateEventModel
import com.valvorix.betting.main.FullScreenAdEventModel
import com.valvorix.betting.main.NotificationsEvents
import com.valvorix.betting.main.RefundEventModel
import com.valvorix.betting.main.ReleaseNotesEventModel
import com.valvorix.betting.main.ShortRateEventModel
import com.valvorix.betting.main.SubscribeTopUsersEventModel
import com.valvorix.betting.main.SystemNotificationBlockerEventModel
import com.valvorix.betting.main.SystemNotificationEventModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.release_notes.domain.interactor.ReleaseNotesInteractor
import com.valvorix.betting.release_notes.domain.model.ReleaseNotesModel
import com.valvorix.betting.repository.CheckSessionRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.UserEventRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.users_rating.domain.repository.RatingRepository
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

class MainActivityInteractorImpl(
    private val favoritesRepository: FavoritesRepository,
    private val userRepository: UserRepository,
    private val userEventRepository: UserEventRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val ratingRepository: RatingRepository,
    private val checkSessionRepository: CheckSessionRepository,
    private val adsRepository: AdsRepository,
    private val settingsRepository: SettingsRepository,
    private val gson: Gson,
    private val dailyPrizesInteractor: DailyPrizesInteractor,
    private val releaseNotesRepository: ReleaseNotesInteractor,
    private val utils: PreferenceUtils,
) : MainActivityInteractor {

    override fun getFavoritesList(): Completable {
        return userRepository.userId
            .filter { userId -> userId.isNotEmpty() }
            .flatMapCompletable { userId ->
                favoritesRepository.getFavoritesList(userId)
                    .doOnSuccess {
                        // Replaces both stored sets wholesale with the ids of the fetched teams
                        // and matches. An empty user id skips the fetch, and the Completable still
                        // completes.
                        utils.newSubscribeTeamList = it.teams.map { it.id }.toMutableSet()
                        utils.newSubscribeMatchesList = it.matches.map { it.id }.toMutableSet()
                    }
                    .ignoreElement()
            }
    }

    override fun refund(): Single<ProfileExtendedModel> {
        return userRepository.refund()
            .doOnSuccess { profile ->
                utils.userProfile?.let { userProfile ->
                    val newUserProfile = userProfile.copy(balance = profile.balance)
                    // Only the balance is copied into the cached profile. If no profile is cached,
                    // nothing is stored or posted, but the refunded profile is still emitted.
                    utils.userProfile = newUserProfile
                    // A sticky post, so a subscriber that registers later still receives the
                    // latest balance.
                    EventBus.getDefault().postSticky(ProfileBalanceChangedEvent(profile.balance))
                }
            }
    }

    override fun updateUserProfile(locale: String): Completable {
        return userRepository.userId
            .flatMapCompletable { userId ->
                if (userId.isNotEmpty()) {
                    // Only the locale is sent; the three nulls leave the other fields as
                    // passed-through nulls. Any failure is swallowed by onErrorComplete, so
                    // callers never see an error from this update.
                    userRepository.updateUserProfile(null, null, null, locale)
                        .ignoreElement()
                        .onErrorComplete()
                } else {
                    Completable.complete()
                }
            }
    }

    override fun checkSession(): Completable {
        // A missing user or session id becomes an empty string, which the filter drops, so no
        // request is made.
        return Single.fromCallable { utils.user?.sessionId ?: "" }
            .filter { sessionId -> sessionId.isNotEmpty() }
            .flatMapCompletable { sessionId ->
                checkSessionRepository.checkSession(sessionId).doOnSuccess { accounts -> if (accounts.isNotEmpty()) utils.account = accounts.first() }.ignoreElement()
            }
    }

    override fun loadGiftAd(placement: AdsPlacement): Maybe<Pair<AdsModel, Boolean>> {
        // When ads are disabled the Maybe completes empty without touching the ad repository.
        // Otherwise the second value of the pair is true while the user has not yet seen the ad
        // popup.
        return Maybe.fromCallable { utils.isShowAds }
            .filter { isShowAds -> isShowAds }
            .flatMap {
                adsRepository.loadAdCacheFirst(placement)
                    .map { ad -> ad to !userRepository.isSeenAdPopup }
                    .toMaybe()
            }
    }

    override fun settings(): Completable {
        return Single.fromCallable {
            val token = utils.token
            // The token and settings body are read when subscribed, not when settings() is called.
            UtilsFunctions.createPushSettingsBody(utils, gson, token)
        }.flatMapCompletable { settingsBody ->
            settingsRepository.settings(settingsBody)
                .doOnComplete { utils.setSendTokenToServer(true) }
        }
    }

    override fun getUserProfile(): Completable {
        return userRepository.userId
            .filter { id -> id.isNotEmpty() }
            .flatMapCompletable { id -> userRepository.getUserProfile(id).doOnSuccess { profileExtendedModel -> utils.userProfile = profileExtendedModel }.ignoreElement() }
    }

    override fun getNextNotification(): Single<NotificationsEvents> {
        return Single.fromCallable { utils.getBooleanSettings(PreferencesKey.NEED_TO_SHOW_LANG_POPUP) }
            .flatMap { needShowLangPopup ->
                when {
                    // The language popup takes priority over everything else and is shown once,
                    // because the flag is cleared here. eventsNotificationsGot is not set, so the
                    // following call still fetches the full list.
                    needShowLangPopup -> {
                        val single = Single.just<NotificationsEvents>(ChangeLanguageEventModel)
                        utils.setBooleanSettings(PreferencesKey.NEED_TO_SHOW_LANG_POPUP, false)
                        single
                    }
                    // After the first fetch, later calls only drain the queue. Once it is empty
                    // they return EmptyEventModel and never fetch again.
                    eventsNotificationsGot -> Single.just(eventsNotificationList.safePoll())
                    else -> getFullNotificationsEventsList().map { notificationList ->
                        eventsNotificationsGot = true
                        // eventsNotificationsGot is set even when the fetched list is empty, for
                        // example after the error fallback below. In that case this call and all
                        // later ones yield EmptyEventModel.
                        eventsNotificationList.addAll(notificationList)
                        eventsNotificationList.safePoll()
                    }
                }
            }
    }

    private fun getFullNotificationsEventsList(): Single<LinkedList<NotificationsEvents>> {
        // All six sources run in parallel on the io scheduler. Four of them fall back to empty or
        // false on error, but a failure in remote notifications or daily prizes fails the whole
        // zip. That failure is logged and replaced by an empty queue.
        return Single.zip(
            remoteConfigRepository.getNotifications()
                .subscribeOn(Schedulers.io()),
            getUserEventsIfNeeded()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Single.just(emptyList<ForecastModel>()) },
            checkRefundAvailabilityIfNeeded(utils.userProfile)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Single.just(false) },
            dailyPrizesInteractor.getDailyPrizes()
                .subscribeOn(Schedulers.io()),
            getTopRankingUsersIfNeeded()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Single.just(emptyList<TopRankingUserModel>()) },
            releaseNotesRepository.getReleaseNotes()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Single.just(emptyList<ReleaseNotesModel>()) },
        ) { notifications: List<NotificationModel>,
            userEvents: List<ForecastModel>,
            canRefund: Boolean,
            prizeList,
            ratingList: List<TopRankingUserModel>,
            releaseNotesList: List<ReleaseNotesModel>,

            ->
            val notificationList = LinkedList<NotificationsEvents>()

            // The order of these adds is the order the popups are shown: system messages, release
            // notes, bet results, full rate, short rate, refund, daily bonus, top users,
            // fullscreen ad, then add-to-calendar.
            notifications.forEach {
                if (isNeedToShowSystemDialog(it)) {
                    notificationList.add(getSystemEventModel(it))
                }
            }
            releaseNotesList.forEach { notificationList.add(ReleaseNotesEventModel(it.story)) }
            if (userEvents.isNotEmpty()) notificationList.add(BetResultsEventModel(userEvents))
            if (isNeedToShowFullRate()) notificationList.add(FullRateEventModel)
            if (isNeedToShowShortRate()) notificationList.add(ShortRateEventModel)
            if (canRefund) notificationList.add(RefundEventModel)
            // The current prize day is read from preferences at build time and passed with the
            // prize list.
            if (prizeList.isNotEmpty()) notificationList.add(DailyBonusEventModel(prizeList, utils.getIntSettings(PreferencesKey.DAILY_PRIZE_CURRENT_DAY)))
            if (ratingList.isNotEmpty()) {
                // The flag is set as soon as the event is queued, not when it is displayed.
                // getTopRankingUsersIfNeeded will therefore not fetch again even if this event is
                // never polled.
                utils.setBooleanSettings(PreferencesKey.SUBSCRIBE_POPUP_SHOWN, true)
                notificationList.add(SubscribeTopUsersEventModel(ratingList))
            }
            getFullscreenEventModel()?.let { notificationList.add(it) }
            createAddToCalendarMatchesEventIfNeed()?.let { notificationList.add(it) }
            notificationList
        }.onErrorResumeNext { throwable: Throwable ->
            AppLogger.error(throwable)
            Single.just(LinkedList<NotificationsEvents>())
        }
    }

    private fun getFullscreenEventModel(): FullScreenAdEventModel? {
        val isShowAds = utils.isShowAds
        val result =
            when {
                !isShowAds -> null
                // With ads enabled, the result is false only when the detected country is not KZ
                // and the GOOGLE_ADS_SOURCE setting is off; every other case gives true. With ads
                // disabled, no event is queued.
                !LocaleUtils.isKzCountry(utils.getRemoteDetectedLanguageCode()) && !utils.getBooleanSettings(PreferencesKey.GOOGLE_ADS_SOURCE) -> FullScreenAdEventModel(false)
                else -> FullScreenAdEventModel(true)
            }
        return result
    }

    private fun createAddToCalendarMatchesEventIfNeed(): AddToCalendarTopMatchesEvent? {
        val needCheckAddToCalendarTopMatchesPopupShow = utils.getBooleanSettings(ConfigKey.SHOW_ADD_TO_CALENDAR_TOP_MATCHES)
        // The remote switch gates every path below it, including the forced show.
        if (!needCheckAddToCalendarTopMatchesPopupShow) return null

        val isNeedToShowAddToCalendarTopMatchesPopup = utils.getBooleanSettings(PreferencesKey.FORCE_SHOW_ADD_TO_CALENDAR_TOP_MATCHES)
        if (isNeedToShowAddToCalendarTopMatchesPopup) {
            // The force flag is cleared, so a forced show happens at most once.
            utils.setBooleanSettings(PreferencesKey.FORCE_SHOW_ADD_TO_CALENDAR_TOP_MATCHES, false)
            return AddToCalendarTopMatchesEvent
        }

        val calendarToday: Calendar = Calendar.getInstance()
        // The stored value is read as epoch milliseconds. Only year and day of year are compared,
        // in the default time zone, so any time on the same calendar day counts as today.
        val calendarNextTimeAddCalendarMatchesDate: Calendar = Calendar.getInstance().apply { time = Date(utils.nextTimeAddCalendarMatchesDate) }
        val isToday =
            calendarToday.get(Calendar.YEAR) == calendarNextTimeAddCalendarMatchesDate.get(Calendar.YEAR) &&
                calendarToday.get(Calendar.DAY_OF_YEAR) == calendarNextTimeAddCalendarMatchesDate.get(Calendar.DAY_OF_YEAR)
        val userEnteringAppCount = utils.getEnteringAppCount()
        // For example, an entry count of 2 always shows the event. A count of 3 shows it only when
        // isAfterInstall is true or the stored date is today. A count of 1 shows it only when the
        // stored date is today.
        return if (isToday || (userRepository.isAfterInstall && userEnteringAppCount > 1) || userEnteringAppCount == 2) AddToCalendarTopMatchesEvent else null
    }

    override fun setNotShowNextTimeAddCalendarMatches(): Completable {
        return userRepository.setNotShowNextTimeAddCalendarMatches()
    }

    override fun getUserId(): Single<String> {
        return userRepository.userId
    }

    override fun coeffTypeChanged(newType: String): Completable {
        return userRepository.coeffTypeChanged(newType)
    }

    override fun getCoeffType(): Single<String> {
        return userRepository.getCoeffType()
    }

    override fun getAfterAuthNextEvent(): Single<NotificationsEvents> {
        // This path does not touch eventsNotificationsGot. It appends to whatever is still queued
        // and returns the head of the queue, which may be an older pending event rather than one
        // just added.
        return getAfterAuthNotificationsEventsList()
            .map { notificationList ->
                eventsNotificationList.addAll(notificationList)
                eventsNotificationList.safePoll()
            }
    }

    /**
     * Unlike the full list, errors here are not logged. Both sources already fall back, so the
     * outer fallback only catches failures in the combiner.
     */
    private fun getAfterAuthNotificationsEventsList(): Single<LinkedList<NotificationsEvents>> {
        return Single.zip(
            getUserEventsIfNeeded()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Single.just(emptyList<ForecastModel>()) },
            checkRefundAvailabilityIfNeeded(utils.userProfile)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { _: Throwable -> Single.just(false) },
        ) { userEvents: List<ForecastModel>,
            canRefund: Boolean,

            ->
            val notificationList = LinkedList<NotificationsEvents>()
            if (userEvents.isNotEmpty()) notificationList.add(BetResultsEventModel(userEvents))
            if (canRefund) notificationList.add(RefundEventModel)
            notificationList
        }.onErrorResumeNext { _: Throwable ->
            Single.just(LinkedList<NotificationsEvents>())
        }
    }

    private fun isNeedToShowShortRate(): Boolean {
        val rateModel = utils.rateModel
        // The count must equal 15 exactly, so a count that skips past 15 never triggers the short
        // rate popup. The isShow value required here is the opposite of the one the full rate
        // check requires.
        return !rateModel.rate && !rateModel.dislike && rateModel.isShow && rateModel.count == 15
    }

    private fun isNeedToShowFullRate(): Boolean {
        val rateModel = utils.rateModel
        // The count must equal exactly 5 with isShow false. An earlier positive rating does not
        // block this check, because only dislike is tested.
        return !rateModel.dislike && !rateModel.isShow && rateModel.count == 5
    }

    private fun getUserEventsIfNeeded(): Single<List<ForecastModel>> {
        // With no logged-in user the bet results are empty and no request is made.
        return if (userRepository.user == null) {
            Single.just(emptyList<ForecastModel>())
        } else {
            userEventRepository.userEvents
        }
    }

    private fun checkRefundAvailabilityIfNeeded(userProfile: ProfileExtendedModel?): Single<Boolean> {
        // The network check runs only for a known profile with a balance below 1000. For example,
        // 999 triggers the request, while 1000 or no profile returns false directly.
        return if (userProfile != null && userProfile.balance < 1000) {
            userRepository.checkRefundAbility(userProfile.id)
        } else {
            Single.just(false)
        }
    }

    private fun getTopRankingUsersIfNeeded(): Single<List<TopRankingUserModel>> {
        // The request is made only on exactly the third app entry, and only while the subscribe
        // popup flag is unset.
        return if (utils.getEnteringAppCount() == 3 && !utils.getBooleanSettings(PreferencesKey.SUBSCRIBE_POPUP_SHOWN)) {
            ratingRepository.getTopRankingUsers()
        } else {
            Single.just(emptyList<TopRankingUserModel>())
        }
    }

    private fun isNeedToShowSystemDialog(model: NotificationModel): Boolean {
        val versionCode = 318
        // The model is shown only when 318 lies within buildFrom..buildTo inclusive and its
        // hashCode string is not yet in systemWarnings.
        return versionCode >= model.buildFrom && versionCode <= model.buildTo && utils.systemWarnings.contains(model.hashCode().toString()).not()
    }

    private fun getSystemEventModel(model: NotificationModel): NotificationsEvents {
        // Blocker models are never recorded in systemWarnings, so they are queued again on every
        // full fetch. Non-blockers are recorded here and so appear only once.
        return if (model.isBlocker) {
            SystemNotificationBlockerEventModel(model)
        } else {
            val warnings = utils.systemWarnings
            warnings.add(model.hashCode().toString())
            // The set is assigned back, so the change is written through the preference setter.
            utils.systemWarnings = warnings
            SystemNotificationEventModel(model)
        }
    }

    /**
     * Both fields are shared by getNextNotification and getAfterAuthNextEvent and live as long as
     * this interactor instance. The flag is only ever set to true, never reset.
     */
    private var eventsNotificationsGot: Boolean = false
    private val eventsNotificationList = LinkedList<NotificationsEvents>()

    private fun LinkedList<NotificationsEvents>.safePoll(): NotificationsEvents {
        // An empty queue yields EmptyEventModel instead of null, so callers always receive an
        // event object.
        return pollFirst() ?: EmptyEventModel
    }

    companion object
}
