/*
 * Drives the main screen: on first attach it starts background loads of profile, session, a gift
 * ad and the next notification, and begins listening for auth events. Each notification arrives as
 * a NotificationsEvents value, and checkEvent turns it into at most one view callback. A language
 * or coefficient-type choice goes through localeSelected and coeffTypeSelected and the dialogs the
 * view shows. It ends either in a save-and-restart method or in skipChangeLocaleRestart, which
 * applies the language without restarting. Every subscription is handed to addToDisposables; calls
 * whose result is not shown only subscribe on io and log errors, while most calls that update the
 * view go through subscribeIoObserveMain.
 */
package com.valvorix.betting.main.presenter

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.domain.model.AuthEvent
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.ChangeFavoritesInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.main.AddToCalendarTopMatchesEvent
import com.valvorix.betting.main.BetResultsEventModel
import com.valvorix.betting.main.ChangeLanguageEventModel
import com.valvorix.betting.main.DailyBonusEventModel
import com.valvorix.betting.main.EmptyEventModel
import com.valvorix.betting.main.FullRateEventModel
import com.valvorix.betting.main.FullScreenAdEventModel
import com.valvorix.betting.main.MainActivityView
import com.valvorix.betting.main.NotificationsEvents
import com.valvorix.betting.main.RefundEventModel
import com.valvorix.betting.main.ReleaseNotesEventModel
import com.valvorix.betting.main.ShortRateEventModel
import com.valvorix.betting.main.SubscribeTopUsersEventModel
import com.valvorix.betting.main.SystemNotificationBlockerEventModel
import com.valvorix.betting.main.SystemNotificationEventModel
import com.valvorix.betting.main.interactor.MainActivityInteractor
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import moxy.InjectViewState

@InjectViewState
class MainActivityPresenter(
    private val interactor: MainActivityInteractor,
    private val appReviewInteractor: AppReviewInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val changeFavoritesInteractor: ChangeFavoritesInteractor
) : BaseMvpPresenter<MainActivityView>() {

    /**
     * Runs once per presenter, not on every view re-attach, so these loads and the auth listener
     * are not duplicated when the activity is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getUserProfile()
        checkSession()
        loadGiftAds()
        getNextNotification()
        subscribeToAuthEvents()
    }

    /**
     * An error reaching subscribe ends this stream, so later auth events are no longer handled
     * after one is logged.
     */
    private fun subscribeToAuthEvents() {
        // LATEST backpressure keeps only the newest auth event while an earlier one is still being
        // processed.
        addToDisposables(
            authNotificationsInteractor.subscribeToNotifications()
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMapSingle {
                    // After login, refresh favorites (ignoring errors) before fetching the next event
                    if (it is AuthEvent.LogIn) {
                        // onErrorComplete turns a failed favorites refresh into completion, so the
                        // after-auth event is still fetched.
                        interactor.getFavoritesList()
                            .onErrorComplete()
                            .andThen(
                                interactor.getAfterAuthNextEvent()
                            )
                    } else {
                        // Non-login events become EmptyEventModel, which checkEvent ignores, so
                        // the stream stays alive without touching the view.
                        Single.just(EmptyEventModel)
                    }
                }
                .subscribeIoObserveMain()
                .subscribe(
                    { checkEvent(it) },
                    { AppLogger.error(it) }
                )
        )
    }

    /**
     * Fire-and-forget: nothing is delivered to the view, so no main-thread observation is needed
     * and failures are only logged.
     */
    fun getFavoritesList() {
        addToDisposables(
            interactor.getFavoritesList()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        )
    }

    /**
     * Unlike the silent loaders, a failure here is reported to the view through onRefundError
     * after logging.
     */
    fun refund() {
        addToDisposables(
            interactor.refund()
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.onRefund(it) },
                    {
                        AppLogger.error(it)
                        viewState.onRefundError()
                    })
        )
    }

    private fun checkSession() {
        addToDisposables(
            interactor.checkSession()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        )
    }

    fun settings() {
        addToDisposables(
            interactor.settings()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        )
    }

    private fun getUserProfile() {
        addToDisposables(
            interactor.getUserProfile()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        )
    }

    fun getNextNotification() {
        addToDisposables(
            interactor.getNextNotification()
                .subscribeIoObserveMain()
                .subscribe(
                    { checkEvent(it) },
                    { AppLogger.error(it) }
                )
        )
    }

    fun setNotShowNextTimeAddCalendarMatches() {
        addToDisposables(
            interactor.setNotShowNextTimeAddCalendarMatches()
                .subscribeIoObserveMain()
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        )
    }

    /**
     * Results whose first element is an AdsErrorModel are filtered out, so the view only receives
     * a loaded ad and an error shows nothing.
     */
    private fun loadGiftAds() {
        addToDisposables(
            interactor.loadGiftAd(AdsPlacement.RATING_PROMO)
                .filter { it.first !is AdsErrorModel }
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.onShowAd(it.first, it.second) },
                    { AppLogger.error(it) }
                )
        )
    }

    /**
     * ignoreElement discards the interactor's result and keeps only completion or error, because
     * the caller needs no data back.
     */
    fun subscribeList(ids: List<String>, type: UserFavoriteType) {
        addToDisposables(
            changeFavoritesInteractor.addFavoritesList(ids, type)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) })
        )
    }

    fun unsubscribeList(ids: List<String>, type: UserFavoriteType) {
        addToDisposables(
            changeFavoritesInteractor.removeFavoritesList(ids, type)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        )
    }

    fun showProfile() {
        addToDisposables(
            interactor.getUserId()
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.showProfile(it) },
                    { AppLogger.error(it) }
                )
        )
    }

    /**
     * A non-empty user id leads to subscribing from the pop-up; an empty id sends the user to the
     * auth screen instead.
     */
    fun subscribeTopUsers(followList: List<String>, unfollowList: List<String>) {
        addToDisposables(
            interactor.getUserId()
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        if (it.isNotEmpty()) {
                            viewState.subscribeFromPopUp(followList, unfollowList)
                        } else {
                            viewState.showAuth()
                        }
                    },
                    { AppLogger.error(it) }
                )
        )
    }

    /**
     * Example: current "ru" and selected "ru" applies the language in place; current "en" and
     * selected "ru" asks to restart; any other selection goes to the rate-type dialog.
     */
    fun localeSelected(selectedLanguage: String) {
        val currentLanguage = LocaleUtils.getLanguage()
        // This calls LocaleUtils.getLanguage() a second time instead of reusing currentLanguage,
        // and compares that result with the selection.
        val languageChanged =
            LocaleUtils.getLanguage() != selectedLanguage
        val isRuLocale = selectedLanguage == "ru"
        when {
            // With "ru" as the language and no restart flag, skipChangeLocaleRestart takes its
            // else branch, so the language is sent and applied without a dialog.
            isRuLocale && !languageChanged -> skipChangeLocaleRestart(currentLanguage)
            isRuLocale -> viewState.showRestartDialogAfterSelectedRuLocale(selectedLanguage)
            else -> viewState.showChangeRateTypeDialog(selectedLanguage)
        }
    }

    /**
     * No scheduler is applied here, so the callbacks run on whichever thread getCoeffType emits
     * on.
     */
    fun coeffTypeSelected(selectedCoeffType: String, selectedLanguage: String) {
        addToDisposables(
            interactor.getCoeffType()
                .map { oldCoeffType -> oldCoeffType != selectedCoeffType }
                .subscribe(
                    { needToRestartByCoeffType ->
                        if (!needToRestartByCoeffType && selectedLanguage == LocaleUtils.getLanguage()) {
                            // The language defaults to the current one, and needRestart = true
                            // forces skipChangeLocaleRestart into its apply branch instead of
                            // reopening the rate-type dialog.
                            skipChangeLocaleRestart(needRestart = true)
                        } else {
                            // Reached when the coefficient type differs, the language differs, or
                            // both; the flag tells the dialog whether a coefficient change must
                            // also be saved.
                            viewState.showRestartDialogAfterNeededRestartChanges(
                                needToRestartByCoeffType,
                                selectedCoeffType,
                                selectedLanguage
                            )
                        }
                    },
                    {
                        AppLogger.error(it)
                    }
                )
        )
    }

    /**
     * The progress indicator is shown on subscribe and hidden on success or error, around the
     * profile update.
     */
    fun changedLocaleAndKillApp(selectedLanguage: String) {
        addToDisposables(
            interactor.updateUserProfile(selectedLanguage)
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setProgressVisible(true) }
                .doOnTerminate { viewState.setProgressVisible(false) }
                .subscribe(
                    {
                        // The language is set and reported before the restart, because
                        // killAppAndRestart ends the current process.
                        viewState.setLanguageAndSendAnalitycs(selectedLanguage)
                        viewState.killAppAndRestart()
                    },
                    {
                        AppLogger.error(it)
                        // After a failed update, the next pending notification is fetched so the
                        // notification flow continues without a restart.
                        getNextNotification()
                    }
                )
        )
    }

    fun sendLanguage(language: String) {
        addToDisposables(
            interactor.updateUserProfile(language)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        )
    }

    /**
     * The defaults let callers reapply the current language; needRestart bypasses the non-"ru"
     * dialog branch.
     */
    fun skipChangeLocaleRestart(
        language: String = LocaleUtils.getLanguage(),
        needRestart: Boolean = false
    ) {
        // Example: ("en", false) opens the rate-type dialog; ("ru", false) or ("en", true) sends
        // the language, applies it locally and moves on to the next notification.
        if (language != "ru" && !needRestart) {
            viewState.showChangeRateTypeDialog(language)
        } else {
            sendLanguage(language)
            viewState.setLanguageAndSendAnalitycs(language)
            getNextNotification()
        }
    }

    fun saveChangesAndKillApp(
        coeffTypeChanged: Boolean,
        coeffType: String,
        selectedLanguage: String
    ) {
        // When the coefficient type is unchanged, an already-completed Completable stands in, so
        // the merge below waits only on the language update.
        val sendCoeffInfo =
            if (coeffTypeChanged) interactor.coeffTypeChanged(coeffType)
                .subscribeOn(Schedulers.io())
            else Completable.complete()

        val sendLanguageInfo =
            interactor.updateUserProfile(selectedLanguage)
                .subscribeOn(Schedulers.io())

        // mergeArray subscribes to both updates at once and completes only after both do; the
        // first error fails the whole merge and takes the error branch.
        addToDisposables(
            Completable.mergeArray(sendLanguageInfo, sendCoeffInfo)
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setProgressVisible(true) }
                .doOnTerminate { viewState.setProgressVisible(false) }
                .subscribe(
                    {
                        viewState.setLanguageAndSendAnalitycs(selectedLanguage)
                        viewState.killAppAndRestart()
                    },
                    {
                        AppLogger.error(it)
                        getNextNotification()
                    }
                )
        )
    }

    /**
     * Each event type maps to one view callback; full-screen ads go through showFullscreen so the
     * ad source can be chosen.
     */
    private fun checkEvent(events: NotificationsEvents) {
        when (events) {
            is ChangeLanguageEventModel -> viewState.onChangeLangNotification()
            is SystemNotificationBlockerEventModel -> viewState.onSystemBlockerNotification(events.model)
            is SystemNotificationEventModel -> viewState.onSystemNotification(events.model)
            is BetResultsEventModel -> viewState.onBetResultsNotification(events.models)
            is FullRateEventModel -> viewState.onFullRateNotification()
            is ShortRateEventModel -> viewState.onShortRateNotification()
            is RefundEventModel -> viewState.onRefundNotification()
            is DailyBonusEventModel -> viewState.onDailyBonusNotification(events.list, events.currentDay)
            is SubscribeTopUsersEventModel -> viewState.onSubscribeTopUsersNotification(events.list)
            is FullScreenAdEventModel -> showFullscreen(events)
            is ReleaseNotesEventModel -> viewState.onReleaseNotesNotification(events.model)
            is EmptyEventModel -> {
                /* do nothing */
            }
            is AddToCalendarTopMatchesEvent -> viewState.showAddToCalendarTopMatches()
        }
    }

    /**
     * The googleAdManager flag picks one of two full-screen callbacks; false selects the AdFox
     * one.
     */
    private fun showFullscreen(model: FullScreenAdEventModel) {
        if (model.googleAdManager) viewState.onFullScreenAdManagerNotification()
        else viewState.onFullScreenAdFoxAdNotification()
    }
}
