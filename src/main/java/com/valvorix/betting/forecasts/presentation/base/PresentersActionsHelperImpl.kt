/*
 * Carries out presenter actions using the forecast tracker, user repository and app review
 * interactor, and sends outcomes to a nullable view that may be detached. A bet result takes one
 * of two paths: success shows an ad and refreshes the list, and failure maps the exception type to
 * a view error. Rx work is held in one CompositeDisposable that dispose releases, while coroutine
 * work runs in scopes the caller supplies. Shown game widget ids live in an in-memory set, which
 * clearShownTrackers empties along with the tracker.
 */
package com.valvorix.betting.forecasts.presentation.base

import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.exceptions.bets.BetLimitException
import com.valvorix.betting.exceptions.bets.MatchEndedException
import com.valvorix.betting.exceptions.bets.MatchStartedException
import com.valvorix.betting.exceptions.bets.NotEnoughCreditsException
import com.valvorix.betting.exceptions.bets.RateChangeException
import com.valvorix.betting.forecasts.domain.forecasts_tracker.ForecastsTracker
import com.valvorix.betting.forecasts.domain.model.BaseForecastsDataModel
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PresentersActionsHelperImpl(
    private val userRepository: UserRepository,
    private val appReviewInteractor: AppReviewInteractor,
    private val forecastsTracker: ForecastsTracker,
) : PresentersActionsHelper {
    /**
     * Holds subscriptions from the review and complaint calls; once disposed, anything added later
     * is disposed at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    // Widgets whose "shown" analytics event has already been sent
    private val gameWidgetSet = mutableSetOf<Int>()

    /**
     * Exception types are checked first, so a RateChangeException passes its newRate to the view;
     * only unmatched errors reach the checks below, and onInnerError catches everything else.
     */
    fun handleBetPlaceError(error: Throwable, view: BaseForecastListView?) {
        when (error) {
            is BetLimitException -> view?.onBetLimitError()
            is MatchEndedException -> view?.onMatchFinishedError()
            is MatchStartedException -> view?.onMatchStartedError()
            is NotEnoughCreditsException -> view?.onMoneyError()
            is RateChangeException -> view?.onRateChangedError(error.newRate)
            is UserBannedException -> view?.showUserBanned(TimeUtils.showBanUntilTime(error.banUntil))
            else -> when {
                // Verification is checked before connectivity, so an error that matches both goes
                // to showVerification.
                error.isVerificationException() -> view?.showVerification()
                UtilsFunctions.isConnectionError(error) -> view?.onBetPlaceConnectionError()
                else -> view?.onInnerError()
            }
        }
    }

    override fun handleBetPlaceResult(forecastsDataModel: BaseForecastsDataModel, view: BaseForecastListView?) {
        val error = forecastsDataModel.error
        // A non-null error always wins, and the list is not refreshed in that case.
        if (error != null) {
            handleBetPlaceError(error, view)
        } else {
            // With no bet ad, an AdsErrorModel is passed, so onPlacedBet always receives a
            // non-null ad model.
            val betAds = forecastsDataModel.betAds ?: AdsErrorModel()
            view?.onPlacedBet(betAds, forecastsDataModel.needShowRateApp)
            // isFirstLoad keeps its default of false here.
            view?.setForecastsListData(forecastsDataModel.forecastsData)
        }
    }

    override fun showBetDialogClosedAd(adsModel: AdsModel, view: BaseForecastListView?) {
        view?.showBetDialogClosedAd(adsModel)
    }

    override fun reviewCompleted() {
        disposables.add(
            appReviewInteractor.reviewCompleted()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) },
                ),
        )
    }

    override fun reviewError(error: Throwable) {
        disposables.add(
            appReviewInteractor.reviewError()
                .doOnSubscribe { AppLogger.error(error) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) },
                ),
        )
    }

    override fun checkComplaintEnable(model: ForecastModel, view: BaseForecastListView?) {
        disposables.add(
            userRepository
                .userId
                .filter { it.isNotEmpty() }
                .subscribeIoObserveMain()
                .subscribe(
                    { view?.showComplaintDialog(model) },
                    { AppLogger.error(it) },
                ),
        )
    }

    override fun clearShownTrackers() {
        forecastsTracker.cleanForecasts()
        gameWidgetSet.clear()
    }

    override fun checkNotTrackedForecastsId(view: BaseForecastListView?) {
        val forecastsId = forecastsTracker.getForecastsBeforeDestroy()
        // An empty list is skipped, so the view never receives an empty analytics batch.
        if (forecastsId.isNotEmpty()) view?.sendForecastsShownAnalytics(forecastsId)
    }

    override fun gameWidgetShown(gameId: Int, view: BaseForecastListView?) {
        // Sends one event per game id until cleared; for example, calling with id 7 twice sends
        // once, and again after clearShownTrackers.
        if (!gameWidgetSet.contains(gameId)) {
            gameWidgetSet.add(gameId)
            view?.sendGameWidgetShownAnalytics()
        }
    }

    override fun subscribeToForecastShownEvents(view: BaseForecastListView?, scope: CoroutineScope) {
        // Collection runs until the scope is cancelled; an error in the flow is logged by catch
        // and ends the collection without resubscribing.
        scope.launch {
            forecastsTracker
                .subscribeToForecastShownAnalytics()
                .catch { AppLogger.error(it) }
                .collect {
                    view?.sendForecastsShownAnalytics(it)
                }
        }
    }

    override fun forecastShown(forecastId: String, scope: CoroutineScope) {
        // Each call starts its own coroutine, so the caller does not wait for the tracker.
        scope.launch {
            forecastsTracker.forecastShown(forecastId)
        }
    }

    override fun dispose() {
        disposables.dispose()
    }
}
