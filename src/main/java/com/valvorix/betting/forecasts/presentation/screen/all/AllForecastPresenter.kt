/*
 * Drives the all-forecasts list screen: most actions and notifications become an interactor call
 * run through subscribeIoObserveMain, and the result is pushed to AllForecastsView. Every full
 * load ends in handleFullLoadResult: first attach, reloads, feed-type, sport and link selection,
 * and auth and favorites events. Paging goes through getMoreForecasts and handleLoadMore instead.
 * Five mutable fields shared by these paths hold the paging and selection state, and most entry
 * points check the loading flag first so a second load does not start while one runs. Every
 * subscription is registered with addToDisposables, and tracking, bet results and complaint checks
 * are delegated to PresentersActionsHelper.
 */
package com.valvorix.betting.forecasts.presentation.screen.all

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.forecasts.domain.interactor.all.AllForecastsInteractor
import com.valvorix.betting.forecasts.domain.model.AllForecastsDataModel
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.forecasts.domain.model.feed.FeedTypeModel
import com.valvorix.betting.forecasts.presentation.base.BaseForecastListView
import com.valvorix.betting.forecasts.presentation.base.PresentersActionsHelper
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

import moxy.presenterScope

class AllForecastPresenter(
    private val allForecastsInteractor: AllForecastsInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val presentersActionsHelper: PresentersActionsHelper,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val favoritesNotificator: FavoritesNotificator,
    private val statSportCode: String?
) : BaseMvpPresenter<AllForecastsView>() {

    /**
     * True while a load is in flight; set by startCleanLoad, then overwritten by the model's own
     * loading value or reset to false on error.
     */
    private var loading: Boolean = false
    /**
     * Copied from hasMoreForecasts after each load; once false, getMoreForecasts returns without
     * requesting until startCleanLoad sets it back to true.
     */
    private var hasMore: Boolean = true
    /**
     * Starts as ALL and is replaced by the feed type reported in each full-load result; auth and
     * favorites events reload whichever type this holds.
     */
    private var selectedFeedType: FeedType = FeedType.ALL
    /**
     * Sport code from the last full load, used only to build the analytics screen type when
     * switching back to ALL.
     */
    private var selectedSpot: String? = null
    /**
     * Taken from the model's firstLoadMore; while false, calls with checkFirstLoad = true are
     * ignored.
     */
    private var firstLoadMoreHandled: Boolean = false

    /**
     * Shows the initial ALL feed type before any data arrives, starts the first full load, then
     * opens the long-lived notification subscriptions.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setFeedType(selectedFeedType)
        getFullData()
        subscribeToBookNotifications()
        subscribeToAuthEvents()
        subscribeToFavoritesEvent()
        presentersActionsHelper.subscribeToForecastShownEvents(viewState, presenterScope)
    }

    /**
     * Forwards the interactor's result to trackAdShown; errors are only logged.
     */
    fun checkIfNeedToTrackAd(adsModel: AdsModel) {
        addToDisposables {
            allForecastsInteractor.checkIfNeedToTrackAd(adsModel)
                .subscribeIoObserveMain()
                .subscribe({
                    viewState.trackAdShown(it)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    fun getMoreForecasts(checkFirstLoad: Boolean = false) {
        // && binds tighter than ||, so this reads loading || !hasMore || (!firstLoadMoreHandled &&
        // checkFirstLoad). Example: loading=false, hasMore=true, firstLoadMoreHandled=false,
        // checkFirstLoad=true returns early; the same call with checkFirstLoad=false proceeds.
        if (loading || hasMore.not() || firstLoadMoreHandled.not() && checkFirstLoad) return
        addToDisposables {
            allForecastsInteractor.getMoreForecasts()
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    loading = true
                    viewState.setRefreshEnabled(false)
                }.subscribe({
                    handleLoadMore(it)
                }, {
                    // On failure the flags are restored here, because handleLoadMore never runs.
                    loading = false
                    viewState.setRefreshEnabled(true)
                    viewState.onGetMoreForecastError()
                    AppLogger.error(it)
                })
        }
    }

    fun reloadData() {
        if (loading) return
        getFullData()
    }

    /**
     * A null parentForecast sends a null id to placeBet. The result goes to the helper, and any
     * error is logged and reported as an inner error.
     */
    fun onPlaceBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String,
        parentForecast: ForecastModel?,
        nonFootball: Boolean
    ) {
        addToDisposables {
            allForecastsInteractor.placeBet(
                oddsId,
                amount,
                rate,
                description,
                parentForecast?.id,
                nonFootball
            ).subscribeIoObserveMain()
                .subscribe({
                    presentersActionsHelper.handleBetPlaceResult(it, viewState)
                }, {
                    AppLogger.error(it)
                    viewState.onInnerError()
                })
        }
    }

    /**
     * Passes whatever loadBetAdIfNeed emits to the helper, which shows it after the bet dialog
     * closed without a bet.
     */
    fun betDialogClosedWithoutBet() {
        addToDisposables {
            allForecastsInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe({
                    presentersActionsHelper.showBetDialogClosedAd(it, viewState)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    fun forecastShown(forecastId: String) {
        presentersActionsHelper.forecastShown(forecastId, presenterScope)
    }

    fun gameWidgetShown(position: Int) {
        presentersActionsHelper.gameWidgetShown(position, viewState)
    }

    fun feedTypeSelected(feedTypeModel: FeedTypeModel) {
        // Ignored while loading or when the same feed type is already selected.
        if (loading || feedTypeModel.feedType == selectedFeedType) return
        // Lets the helper check forecasts not yet tracked before the list is replaced.
        checkNotSentForecastsId()
        // Set before the analytics call and subscription so the guard above already rejects
        // further calls.
        loading = true
        viewState.setAnalyticsScreenType(
            if (feedTypeModel.feedType == FeedType.ALL) {
                // The sport code comes from the previous load; a null code falls back through
                // orEmpty().
                AnalyticsFeedType.Sport(selectedSpot.orEmpty())
            } else {
                AnalyticsFeedType.FootballSubscriptions
            }
        )
        addToDisposables {
            allForecastsInteractor.feedTypeSelected(feedTypeModel.feedType)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    startCleanLoad()
                }.subscribe({
                    handleFullLoadResult(it)
                }, {
                    loading = false
                    viewState.setRefreshEnabled(true)
                    AppLogger.error(it)
                })
        }
    }

    fun setForecastsFeedSportFromLink(sportFeedCode: String) {
        // Unlike the other selection methods, a running load does not block this one: clear() is
        // called and the link's sport is loaded anyway.
        if (loading) clear()
        viewState.setAnalyticsScreenType(AnalyticsFeedType.Sport(sportFeedCode))
        addToDisposables {
            allForecastsInteractor.setForecastsSportFromLink(sportFeedCode)
                .subscribeIoObserveMain()
                .doOnSubscribe { startCleanLoad() }
                .subscribe({
                    handleFullLoadResult(it)
                }, {
                    loading = false
                    viewState.setRefreshEnabled(true)
                    AppLogger.error(it)
                })
        }
    }

    /**
     * On success the interactor's updated list replaces the current data and success is reported;
     * failures are shown as a connection error.
     */
    fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        addToDisposables{
            allForecastsInteractor.complaint(objectId, objectClass, type)
                .subscribeIoObserveMain()
                .subscribe( { forecastsData ->
                    viewState.setForecastsListData(forecastsData, false)
                    viewState.onComplaintSuccess()
                }, {
                    viewState.onComplaintConnectionError()
                    AppLogger.error(it)
                })
        }
    }

    /**
     * Redraws the list with whatever list the interactor returns for this forecast.
     */
    fun checkForUpdates(forecast: ForecastModel) {
        addToDisposables {
            allForecastsInteractor.checkForUpdates(forecast)
                .subscribeIoObserveMain()
                .subscribe({
                    viewState.setForecastsListData(it, false)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    fun removeForecastDescription(forecast: ForecastModel) {
        addToDisposables{
            allForecastsInteractor.removeForecastDescription(forecast)
                .subscribeIoObserveMain()
                .subscribe({
                    viewState.setForecastsListData(it, false)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    /**
     * The helper is disposed before the base presenter's own teardown.
     */
    override fun onDestroy() {
        presentersActionsHelper.dispose()
        super.onDestroy()
    }

    fun checkNotSentForecastsId() {
        presentersActionsHelper.checkNotTrackedForecastsId(viewState)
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

    fun kindOfSportSelected(kindOfSportModel: KindOfSportModel) {
        // Same guard and error handling as reloadSelectedFeed; the analytics screen type is set to
        // the chosen sport before loading.
        if (loading) return
        checkNotSentForecastsId()
        viewState.setAnalyticsScreenType(AnalyticsFeedType.Sport(kindOfSportModel.code))
        addToDisposables {
            allForecastsInteractor.kindOfSportSelected(kindOfSportModel)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    startCleanLoad()
                }.subscribe({
                    handleFullLoadResult(it)
                }, {
                    loading = false
                    viewState.setRefreshEnabled(true)
                    AppLogger.error(it)
                })
        }
    }

    fun reloadSelectedFeed() {
        if (loading) return
        checkNotSentForecastsId()
        addToDisposables {
            allForecastsInteractor.reloadSelectedFeed()
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    startCleanLoad()
                }.subscribe({
                    handleFullLoadResult(it)
                }, {
                    loading = false
                    viewState.setRefreshEnabled(true)
                    AppLogger.error(it)
                })
        }
    }

    /**
     * Shared doOnSubscribe step for full loads: hasMore resets to true so paging works again on
     * the new list, and shown trackers are cleared so forecasts in the new list are tracked
     * afresh.
     */
    private fun startCleanLoad() {
        loading = true
        hasMore = true
        viewState.setRefreshEnabled(false)
        presentersActionsHelper.clearShownTrackers()
    }

    private fun subscribeToAuthEvents() {
        addToDisposables {
            // LATEST keeps only the newest auth event if downstream falls behind; each event
            // reloads the selected feed type without checking loading.
            authNotificationsInteractor.subscribeToNotifications()
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap {
                    allForecastsInteractor.feedTypeSelected(selectedFeedType)
                }
                .subscribeIoObserveMain()
                .subscribe({
                    handleFullLoadResult(it)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    private fun subscribeToFavoritesEvent() {
        addToDisposables {
            // Listens only for USER favorites, under a random subscriber id.
            favoritesNotificator.subscribeToNotifications(UtilsFunctions.getRandomId(), setOf(UserFavoriteType.USER))
                .filter {
                    // Evaluated per event, so a favorites change that arrives during a load or on
                    // the ALL feed is dropped rather than queued.
                    loading.not() && selectedFeedType == FeedType.SUBSCRIPTIONS
                }
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap {
                    allForecastsInteractor.feedTypeSelected(selectedFeedType)
                }
                .subscribeIoObserveMain()
                .subscribe({
                    handleFullLoadResult(it)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    private fun getFullDataSource(): Flowable<AllForecastsDataModel> {
        // statSportCode comes from the constructor and may be null.
        return allForecastsInteractor.cleanDataLoad(statSportCode)
            .subscribeIoObserveMain()
            .doOnSubscribe {
                startCleanLoad()
            }
    }

    /**
     * Refresh is enabled only with no error and the model not still loading; e.g. error=null,
     * loading=true keeps refresh off.
     */
    private fun handleFullLoadResult(model: AllForecastsDataModel) {
        hasMore = model.hasMoreForecasts
        loading = model.loading
        firstLoadMoreHandled = model.firstLoadMore
        selectedFeedType = model.selectedFeedType
        selectedSpot = model.selectedSportCode
        viewState.setFeedType(selectedFeedType)
        val hasError = model.error != null
        viewState.setRefreshEnabled(hasError.not() && model.loading.not())
        // On error the returned data is passed with true and a connection error is shown;
        // otherwise newForecastsListData replaces the list.
        if (hasError) {
            viewState.setForecastsListData(model.forecastsData, true)
            viewState.onForecastListConnectionError()
        } else {
            viewState.newForecastsListData(model.forecastsData)
        }
    }

    private fun getFullData() {
        // This guard makes a repeated reloadData unable to start a second clean load.
        if (loading) return
        addToDisposables {
            getFullDataSource()
                .subscribe({
                    handleFullLoadResult(it)
                }, {
                    loading = false
                    viewState.setRefreshEnabled(true)
                    AppLogger.error(it)
                })
        }
    }

    /**
     * Unlike handleFullLoadResult, feed type and sport are left untouched, and refresh depends
     * only on loading, so an error still re-enables it.
     */
    private fun handleLoadMore(model: AllForecastsDataModel) {
        hasMore = model.hasMoreForecasts
        loading = model.loading
        firstLoadMoreHandled = model.firstLoadMore
        viewState.setForecastsListData(model.forecastsData, false)
        val hasError = model.error != null
        viewState.setRefreshEnabled(model.loading.not())
        if (hasError) {
            viewState.onGetMoreForecastError()
        }
    }

    private fun subscribeToBookNotifications() {
        addToDisposables {
            allForecastsInteractor.isShowAds()
                .flatMapObservable {
                    // When ads are not shown the stream completes empty and no book events are
                    // observed.
                    if (it.not()) {
                        Observable.empty()
                    } else {
                        booksNotificationsInteractor.subscribeToNotifications(
                            actionsFilters = setOf(BookNotificationAction.ADD_REVIEW)
                        )
                    }
                }
                .flatMapMaybe {
                    // An empty Maybe skips the event, leaving the list as it is.
                    allForecastsInteractor.bookDataChanged(it)
                }
                .subscribeIoObserveMain()
                .map {
                    // Runs after subscribeIoObserveMain, so hasMore is written on the observing
                    // thread like the other fields.
                    hasMore = it.hasMoreForecasts
                    it.forecastsData
                }
                .subscribe({
                    viewState.setForecastsListData(it, false)
                }, {
                    AppLogger.error(it)
                })
        }
    }
}
