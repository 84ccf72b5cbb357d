/*
 * Drives the forecasts list for one odd, identified by oddId. Every request goes through
 * OddForecastsInteractor, runs via subscribeIoObserveMain and pushes its result to the view state.
 * The first view attach subscribes to book notifications, starts a clean load and hooks up
 * forecast-shown tracking. Two flags coordinate paging: loading blocks overlapping loads, and
 * hasMore, taken from each ForecastsDataModel, stops loadMore once no more forecasts are reported.
 * Bet results, complaint checks, reviews and tracking are handed to PresentersActionsHelper
 * together with the view state.
 */
package com.valvorix.betting.forecasts.presentation.screen.odd

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.interactor.odd.OddForecastsInteractor
import com.valvorix.betting.forecasts.domain.model.ForecastsDataModel
import com.valvorix.betting.forecasts.presentation.base.PresentersActionsHelper
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Observable
import moxy.presenterScope

class OddForecastsPresenter(
    private val oddId: String,
    private val oddForecastsInteractor: OddForecastsInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val presentersActionsHelper: PresentersActionsHelper
) : BaseMvpPresenter<OddForecastsView>() {

    // Refresh is disabled while a load is in progress
    private var loading = false
        set(value) {
            field = value
            // Setting false leaves refresh as it is; the result handlers below turn it back on
            // only when a result is neither loading nor failed.
            if (value) {
                viewState.setRefreshEnabled(false)
            }
        }
    /**
     * Starts true so the first loadMore is allowed; every load result overwrites it, and resetData
     * sets it back to true.
     */
    private var hasMore = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Order matters: notifications first, then the initial load, then shown tracking, and all
        // of it only on the first attach, so re-attached views do not restart them.
        subscribeToBookNotifications()
        cleanDataLoad()
        presentersActionsHelper.subscribeToForecastShownEvents(viewState, presenterScope)
    }

    fun loadMore() {
        // Does nothing when the last result reported no more forecasts or a clean or paged load is
        // in flight, so repeated scroll events cannot stack requests.
        if (hasMore) {
            if (!loading) {
                addToDisposables {
                    oddForecastsInteractor
                        .loadMore()
                        .subscribeIoObserveMain()
                        .doOnSubscribe { loading = true }
                        .doOnTerminate { loading = false }
                        .subscribe(
                            { onLoadMoreResult(it) },
                            {
                                AppLogger.error(it)
                                // A thrown error uses the same view call as a result whose error
                                // field is set.
                                viewState.onLoadMoreError()
                            }
                        )
                }
            }
        }
    }

    fun reloadData() {
        // Untracked forecast ids are checked before resetData clears the shown trackers; then
        // paging is reset and a clean load of oddId starts.
        if (loading) return
        checkNotSentForecastsId()
        resetData()
        cleanDataLoad()
    }

    fun onPlaceBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String,
        parentForecast: ForecastModel?,
        nonFootball: Boolean
    ) {
        addToDisposables {
            // Only the parent forecast's id is sent, and a null parent sends null; failures show
            // an inner error on the view.
            oddForecastsInteractor
                .placeBet(oddsId, amount, rate, description, parentForecast?.id, nonFootball)
                .subscribeIoObserveMain()
                .subscribe(
                    { presentersActionsHelper.handleBetPlaceResult(it, viewState) },
                    {
                        AppLogger.error(it)
                        viewState.onInnerError()
                    }
                )
        }
    }

    fun betDialogClosedWithoutBet() {
        addToDisposables {
            // Errors are only logged, so closing the dialog never shows an error to the user.
            oddForecastsInteractor
                .loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe(
                    { ad -> presentersActionsHelper.showBetDialogClosedAd(ad, viewState) },
                    { AppLogger.error(it) }
                )
        }
    }

    fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        addToDisposables {
            // On success the returned list replaces the shown data before the success message
            // appears.
            oddForecastsInteractor
                .complaint(objectId, objectClass, type)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.setForecastsListData(it)
                        viewState.onComplaintSuccess()
                    },
                    {
                        viewState.onComplaintConnectionError()
                        AppLogger.error(it)
                    }
                )
        }
    }

    fun checkComplaintEnable(model: ForecastModel) {
        presentersActionsHelper.checkComplaintEnable(model, viewState)
    }

    fun reviewCompleted() {
        presentersActionsHelper.reviewCompleted()
    }

    fun reviewError(error: Throwable) {
        presentersActionsHelper.reviewError(error)
    }

    fun removeForecastDescription(forecast: ForecastModel) {
        addToDisposables {
            oddForecastsInteractor
                .removeForecastDescription(forecast)
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setForecastsListData(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    fun checkForUpdates(forecast: ForecastModel) {
        addToDisposables {
            // Passes a copy of the forecast rather than the instance the caller holds.
            oddForecastsInteractor
                .checkForUpdates(forecast.copy())
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setForecastsListData(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    fun forecastShown(forecastId: String) {
        presentersActionsHelper.forecastShown(forecastId, presenterScope)
    }

    fun checkNotSentForecastsId() {
        presentersActionsHelper.checkNotTrackedForecastsId(viewState)
    }

    override fun onDestroy() {
        presentersActionsHelper.dispose()
        super.onDestroy()
    }

    private fun cleanDataLoad() {
        if (loading) return
        addToDisposables {
            // hasMore is set as each result arrives, before the hop to the main thread, and again
            // in onClearLoadResult.
            oddForecastsInteractor
                .cleanDataLoad(oddId)
                .doOnNext { hasMore = it.hasMoreForecasts }
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .doOnTerminate { loading = false }
                .subscribe(
                    { onClearLoadResult(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    private fun onClearLoadResult(result: ForecastsDataModel) {
        hasMore = result.hasMoreForecasts
        // Example: error null and loading false enables refresh; a result that is still loading or
        // has failed keeps it off.
        viewState.setRefreshEnabled(result.error == null && !result.loading)
        // Only clean loads pass true here; the other list updates in this class use the default.
        viewState.setForecastsListData(result.forecastsData, true)
    }

    private fun resetData() {
        // Re-allows paging until the clean load reports its own hasMoreForecasts.
        hasMore = true
        presentersActionsHelper.clearShownTrackers()
    }

    private fun onLoadMoreResult(result: ForecastsDataModel) {
        hasMore = result.hasMoreForecasts
        viewState.setForecastsListData(result.forecastsData)
        // An error wins: a failed result shows the load-more error and keeps refresh off even if
        // loading is false; otherwise refresh comes back only once loading is false.
        when {
            result.error != null -> viewState.onLoadMoreError()
            !result.loading -> viewState.setRefreshEnabled(true)
        }
    }

    private fun subscribeToBookNotifications() {
        addToDisposables {
            // Each ADD_REVIEW notification goes through bookDataChanged to an updated list, or is
            // skipped when that Maybe completes empty.
            oddForecastsInteractor
                .isShowAds()
                .flatMapObservable {
                    // When ads are not shown, the stream completes with no events and no
                    // notification subscription is made.
                    if (!it) {
                        Observable.empty()
                    } else {
                        booksNotificationsInteractor.subscribeToNotifications(
                            actionsFilters = setOf(BookNotificationAction.ADD_REVIEW)
                        )
                    }
                }
                .flatMapMaybe { oddForecastsInteractor.bookDataChanged(it) }
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setForecastsListData(it) },
                    { AppLogger.error(it) }
                )
        }
    }
}
