/*
 * Runs a paged list of forecasts for one match. Three paths load data: the first load, loadMore
 * pages, and a full reload on each auth notification. Each path hands its MatchForecastsDataModel
 * to a result handler, which updates the view. The hasMore, loading and firstLoadMoreHandled flags
 * are shared by all load paths and decide whether loadMore may run. Item actions such as updates,
 * complaints, bets and expand or collapse send the interactor's rebuilt list straight to the view.
 * Subscriptions in abortedSubscriptions are cleared by resetData on every full reload, while those
 * passed to addToDisposables are not.
 */
package com.valvorix.betting.forecasts.presentation.screen.match

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.interactor.match.MatchForecastsInteractor
import com.valvorix.betting.forecasts.domain.model.item.MatchForecastsDataModel
import com.valvorix.betting.forecasts.presentation.base.PresentersActionsHelper
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.ForecastParentModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import moxy.presenterScope

class MatchForecastsListPresenter(
    private val matchId: String,
    private val nonFootball: Boolean,
    private val matchForecastsInteractor: MatchForecastsInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val presentersActionsHelper: PresentersActionsHelper,
    private val selfParentModelTitle: String,
    private val allParentModelTitle: String
) : BaseMvpPresenter<MatchForecastsListView>() {

    /**
     * Taken from each load result, and set back to true by resetData so the first loadMore after a
     * reload is allowed.
     */
    private var hasMore = true
    /**
     * Changed only by setLoading, from doOnSubscribe and doOnTerminate. While it is true, a new
     * first load returns at once and loadMore does nothing.
     */
    private var loading = false
    /**
     * Works with ignoreFirst in loadMore: while this is false, a call to loadMore(ignoreFirst =
     * true) is skipped.
     */
    private var firstLoadMoreHandled = false

    // Subscriptions that are dropped whenever the list is reloaded from scratch
    private val abortedSubscriptions = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getMatchForecastListDataCombined()
        subscribeToBookNotifications()
        subscribeToAuthEvents()
        presentersActionsHelper.subscribeToForecastShownEvents(viewState, presenterScope)
    }

    fun getMatchForecastListDataCombined() {
        // A refresh asked for while any load or loadMore is running is dropped, not queued.
        if(loading) return
        checkNotSentForecastsId()
        // Clearing abortedSubscriptions here cancels the previous first load and any pending item
        // actions before the new load subscribes.
        resetData()
        // This subscription goes to abortedSubscriptions, so a later auth reload's resetData
        // cancels it.
        abortedSubscriptions.add(
            getFirstLoadSource()
                .subscribe(
                    { handleClearLoadResult(it) },
                    { AppLogger.error(it) }
                )
        )
    }

    fun loadMore(ignoreFirst: Boolean = false) {
        // Example: with hasMore true, loading false and firstLoadMoreHandled false, ignoreFirst =
        // true makes the condition false, so no request is sent; ignoreFirst = false sends it.
        if (hasMore && !loading && (firstLoadMoreHandled || !ignoreFirst)) {
            // Kept out of abortedSubscriptions, so resetData does not cancel a page request that
            // is already running.
            addToDisposables {
                matchForecastsInteractor.loadMore()
                    .subscribeIoObserveMain()
                    .doOnSubscribe { setLoading(true) }
                    .doOnTerminate { setLoading(false) }
                    .subscribe(
                        { handleLoadMoreResult(it) },
                        {
                            AppLogger.error(it)
                            viewState.onLoadMoreError()
                        }
                    )
            }
        }
    }

    private fun subscribeToBookNotifications() {
        addToDisposables {
            // Book notifications are only watched when isShowAds emits true. Otherwise the empty
            // Observable completes and no list updates come from here.
            matchForecastsInteractor.isShowAds()
                .flatMapObservable {
                    if (it) booksNotificationsInteractor.subscribeToNotifications(actionsFilters = setOf(BookNotificationAction.ADD_REVIEW))
                    else Observable.empty()
                }.flatMapMaybe { matchForecastsInteractor.bookDataChanged(it) }
                .subscribeIoObserveMain()
                .subscribe(
                    viewState::setForecastsListData,
                    { AppLogger.error(it) }
                )
        }
    }

    fun checkForUpdates(forecast: ForecastModel) {
        abortedSubscriptions.add(
            matchForecastsInteractor.checkForUpdates(forecast.copy())
                .subscribeIoObserveMain()
                .subscribe(
                    viewState::setForecastsListData,
                    { AppLogger.error(it) }
                )
        )
    }

    fun removeForecastDescription(forecast: ForecastModel) {
        abortedSubscriptions.add(
            matchForecastsInteractor.removeForecastDescription(forecast)
                .subscribeIoObserveMain()
                .subscribe(
                    viewState::setForecastsListData,
                    { AppLogger.error(it) }
                )
        )
    }

    fun onPlaceBet(oddsId: String, toWin: Int, stake: Float, description: String, forecast: ForecastModel?, fromForecast: Boolean) {
        abortedSubscriptions.add(
            matchForecastsInteractor.placeBet(oddsId, toWin, stake, description, forecast?.id, fromForecast)
                .subscribeIoObserveMain()
                .subscribe(
                    { presentersActionsHelper.handleBetPlaceResult(it, viewState) },
                    {
                        AppLogger.error(it)
                        viewState.onInnerError()
                    }
                )
        )
    }

    fun betDialogClosedWithoutBet() {
        addToDisposables {
            matchForecastsInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe(
                    { presentersActionsHelper.showBetDialogClosedAd(it, viewState) },
                    { AppLogger.error(it) }
                )
        }
    }

    fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        abortedSubscriptions.add(
            matchForecastsInteractor.complaint(objectId, objectClass, type)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        viewState.setForecastsListData(it)
                        // The list is updated before the success callback, so the view already
                        // holds the changed data when it reacts.
                        viewState.onComplaintSuccess()
                    },
                    {
                        viewState.onComplaintConnectionError()
                        AppLogger.error(it)
                    }
                )
        )
    }

    fun expandParent(forecastsParentModel: ForecastParentModel) {
        abortedSubscriptions.add(
            matchForecastsInteractor.expandParent(forecastsParentModel)
                .subscribe(
                    viewState::setForecastsListData,
                    { AppLogger.error(it) }
                )
        )
    }

    fun collapseParent(forecastsParentModel: ForecastParentModel) {
        abortedSubscriptions.add(
            matchForecastsInteractor.collapseParent(forecastsParentModel)
                .subscribe(
                    viewState::setForecastsListData,
                    { AppLogger.error(it) }
                )
        )
    }

    fun reviewCompleted() {
        presentersActionsHelper.reviewCompleted()
    }

    fun reviewError(error: Throwable) {
        presentersActionsHelper.reviewError(error)
    }

    override fun onDestroy() {
        // dispose, not clear, so any later add to abortedSubscriptions is disposed at once. It
        // runs before super.onDestroy.
        abortedSubscriptions.dispose()
        presentersActionsHelper.dispose()
        super.onDestroy()
    }

    fun forecastShown(forecastId: String) {
        presentersActionsHelper.forecastShown(forecastId, presenterScope)
    }

    fun gameWidgetShown(position: Int) {
        presentersActionsHelper.gameWidgetShown(position, viewState)
    }

    fun checkComplaintEnable(model: ForecastModel) {
        presentersActionsHelper.checkComplaintEnable(model, viewState)
    }

    /**
     * Each subscription sets loading to true and then back to false when the source ends. Every
     * emission before that point goes to handleClearLoadResult and replaces the list.
     */
    private fun getFirstLoadSource(): Flowable<MatchForecastsDataModel> =
        matchForecastsInteractor.getMatchForecastListDataCombined(
            matchId = matchId,
            selfParentModelTitle = selfParentModelTitle,
            allParentModelTitle = allParentModelTitle,
            isNonFootball = nonFootball
        ).subscribeIoObserveMain()
            .doOnSubscribe { setLoading(true) }
            .doOnTerminate { setLoading(false) }

    private fun subscribeToAuthEvents() {
        addToDisposables {
            authNotificationsInteractor.subscribeToNotifications()
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap {
                    // Runs for each auth event and clears abortedSubscriptions, which also cancels
                    // a first load started from getMatchForecastListDataCombined. This reload's
                    // own inner source is not in that set.
                    resetData()
                    getFirstLoadSource()
                }
                .subscribeIoObserveMain()
                .subscribe(
                    { handleClearLoadResult(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    private fun handleClearLoadResult(dataModel: MatchForecastsDataModel) {
        hasMore = dataModel.hasMoreForecasts
        firstLoadMoreHandled = dataModel.firstLoadMoreHandled
        // Example: a model with error == null and loading false enables refresh; a set error or
        // loading true keeps refresh disabled.
        viewState.setRefreshEnabled(dataModel.error == null && !dataModel.loading)
        // The second argument is true only on this full-load path, and left out on the loadMore
        // path.
        viewState.setForecastsListData(dataModel.forecastsData, true)
    }

    private fun handleLoadMoreResult(dataModel: MatchForecastsDataModel) {
        hasMore = dataModel.hasMoreForecasts
        firstLoadMoreHandled = dataModel.firstLoadMoreHandled
        viewState.setForecastsListData(dataModel.forecastsData)
        // Unlike a full load, refresh here depends only on loading, not on the error. An error
        // still updates the list first, then calls onLoadMoreError.
        viewState.setRefreshEnabled(!dataModel.loading)
        if (dataModel.error != null) {
            viewState.onLoadMoreError()
        }
    }

    fun checkNotSentForecastsId() = presentersActionsHelper.checkNotTrackedForecastsId(viewState)

    private fun resetData() {
        hasMore = true
        firstLoadMoreHandled = false
        presentersActionsHelper.clearShownTrackers()
        // clear, not dispose, so the set stays usable for the next load and actions.
        abortedSubscriptions.clear()
    }

    private fun setLoading(isLoading: Boolean) {
        loading = isLoading
        // Only the start of a load changes the view here. Refresh is turned back on by the result
        // handlers, not when loading ends.
        if (isLoading) {
            viewState.setRefreshEnabled(false)
            viewState.hideError()
        }
    }

    fun checkIfNeedToTrackAd(adsModel: AdsModel) {
        addToDisposables {
            // Each value the interactor emits goes to trackAdShown. This runs on the interactor's
            // own threads, with no scheduler applied.
            matchForecastsInteractor.checkIfNeedToTrackAd(adsModel)
                .subscribe(
                    viewState::trackAdShown,
                    { AppLogger.error(it) }
                )
        }
    }
}
