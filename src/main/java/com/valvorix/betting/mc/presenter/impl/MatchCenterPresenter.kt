/*
 * Presents the match center screen: it loads the user's avatar when the view first attaches and
 * reloads it after every auth notification, places bets and maps each failure to its own view
 * callback, and opens the odds dialog, profile or auth screen and ad prompts. Each Rx chain is
 * handed to addToDisposables, and results reach the view through Moxy's viewState. Review results
 * are reported in the background and only failures are logged.
 */
package com.valvorix.betting.mc.presenter.impl

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.exceptions.bets.BetLimitException
import com.valvorix.betting.exceptions.bets.MatchEndedException
import com.valvorix.betting.exceptions.bets.MatchStartedException
import com.valvorix.betting.exceptions.bets.NotEnoughCreditsException
import com.valvorix.betting.exceptions.bets.RateChangeException
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.mc.interactor.MatchCenterInteractor
import com.valvorix.betting.mc.view.MatchCenterView
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

import moxy.presenterScope

class MatchCenterPresenter(
    private val interactor: MatchCenterInteractor,
    private val placeBetInteractor: PlaceBetInteractor,
    private val appReviewInteractor: AppReviewInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor
) : BaseMvpPresenter<MatchCenterView>() {

    /**
     * Moxy calls this once, for the first view attached to this presenter, so the avatar load and
     * the auth subscription are not repeated when the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getUserAvatar()
        subscribeToAuthEvents()
    }

    // Reloads the avatar whenever an auth notification arrives
    private fun subscribeToAuthEvents() {
        addToDisposables {
            // LATEST keeps only the newest notification if several arrive before the avatar read
            // catches up. flatMap then starts a fresh profile read for each one that passes.
            authNotificationsInteractor.subscribeToNotifications()
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap {
                    getUserAvatarSource().toFlowable()
                }
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.setUserAvatar(it)
                    },
                    {
                        // A failed read ends this subscription, so later auth notifications no
                        // longer refresh the avatar.
                        AppLogger.error(it)
                    }
                )
        }
    }

    private fun getUserAvatar() {
        addToDisposables {
            getUserAvatarSource()
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.setUserAvatar(it)
                    },
                    {
                        AppLogger.error(it)
                    }
                )
        }
    }

    /**
     * fromCallable defers the profile read until subscription, so each subscriber gets the current
     * avatar and not one captured when the Single was built. A missing profile or a null avatar
     * emits an empty string rather than an error.
     */
    private fun getUserAvatarSource(): Single<String> =
        Single.fromCallable {
            interactor.getUserProfileModel()?.avatar.orEmpty()
        }

    /**
     * The result of a successful bet goes to onPlacedBet. Each failure is sent to exactly one view
     * callback.
     */
    fun placeBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String?,
        parentSportsId: String?,
        nonFootball: Boolean
    ) {
        addToDisposables {
            placeBetInteractor.placeBet(oddsId, amount, rate, description, parentSportsId, nonFootball)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.onPlacedBet(it)
                    },
                    { exception ->
                        when (exception) {
                            is BetLimitException -> viewState.onBetLimitError()
                            is MatchEndedException -> viewState.onMatchFinishedError()
                            is MatchStartedException -> viewState.onMatchStartedError()
                            is NotEnoughCreditsException -> viewState.onMoneyError()
                            is RateChangeException -> viewState.onRateChangedError(exception.newRate)
                            is UserBannedException -> viewState.showUserBanned(TimeUtils.showBanUntilTime(exception.banUntil))
                            else -> {
                                if (exception.isVerificationException()) {
                                    viewState.showVerification()
                                } else {
                                    if (UtilsFunctions.isConnectionError(exception)) {
                                        viewState.onBetPlaceConnectionError()
                                    } else {
                                        viewState.onInnerError()
                                    }
                                }
                            }
                        }
                    }
                )
        }
    }

    /**
     * Whatever loadBetAdIfNeed emits is shown as the closed-dialog ad. Errors are only logged and
     * the user sees nothing.
     */
    fun betDialogClosedWithoutBet() {
        addToDisposables {
            placeBetInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.showBetDialogClosedAd(it)
                    },
                    {
                        AppLogger.error(it)
                    }
                )
        }
    }

    fun openProfile() {
        // A null session means no logged-in user, so the auth screen opens instead of the profile.
        if (interactor.getUserSessionModel() == null) {
            viewState.showAuth()
        } else {
            viewState.showProfile()
        }
    }

    fun checkGiftAds(model: AdsModel?) {
        // A null model does nothing. Otherwise the gift ad is always shown, and the popup is shown
        // before it only when the interactor asks for it.
        if (model != null) {
            // The coroutine runs in Moxy's presenterScope, so it is cancelled when the presenter
            // is destroyed.
            presenterScope.launch {
                if (interactor.isNeedShowAdPopup()) {
                    viewState.showAdPopup(model)
                }
                viewState.showGiftAd()
            }
        }
    }

    fun makeBet(model: NewOddsModel, nonFootball: Boolean) {
        addToDisposables {
            // The write type is fetched before the odds dialog opens. If the fetch fails, the
            // dialog is not shown and the error is only logged.
            placeBetInteractor.getCoeffWriteType()
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.showOddsDialog(it, model, nonFootball)
                    },
                    {
                        AppLogger.error(it)
                    }
                )
        }
    }

    fun reviewCompleted() {
        addToDisposables {
            // Only subscribeOn is set, because success needs no view update and the result is
            // dropped.
            appReviewInteractor.reviewCompleted()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    {
                        AppLogger.error(it)
                    }
                )
        }
    }

    fun reviewError(error: Throwable) {
        addToDisposables {
            appReviewInteractor.reviewError()
                .doOnSubscribe {
                    AppLogger.error(error)
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    {
                        AppLogger.error(it)
                    }
                )
        }
    }
}
