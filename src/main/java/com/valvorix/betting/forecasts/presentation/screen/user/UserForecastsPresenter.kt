/*
 * Drives the user's forecast feed screen by loading the first page for userId (optionally narrowed
 * to startSportCode), paginating, and reloading on sport selection, filter change or auth
 * notifications. The loading, hasMore and selectedKindOfSport fields are shared by every load
 * path: they block overlapping loads and gate pagination. Each load result goes through
 * handleFirstLoadResult or handleLoadMoreResult, which push list data and refresh availability to
 * the view. Bets, complaints, ads, reviews and shown-forecast tracking are forwarded to the
 * interactor or PresentersActionsHelper. Every Rx subscription is registered through
 * addToDisposables.
 */
package com.valvorix.betting.forecasts.presentation.screen.user

import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.interactor.user.UserForecastsInteractor
import com.valvorix.betting.forecasts.domain.model.ForecastsDataModel
import com.valvorix.betting.forecasts.presentation.base.PresentersActionsHelper
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.interactor.notificator.BooksNotificationsInteractor
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

import moxy.presenterScope

internal class UserForecastsPresenter(
    private val userId: String,
    private val startSportCode: String?,
    private val userForecastsInteractor: UserForecastsInteractor,
    private val booksNotificationsInteractor: BooksNotificationsInteractor,
    private val presentersActionsHelper: PresentersActionsHelper,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
) : BaseMvpPresenter<UserForecastsView>() {

    /**
     * True while a first-page or paging load is in flight; getForecastList, loadMore and
     * kindOfSportSelected do nothing while it is set.
     */
    private var loading = false

    /**
     * Only disables refresh when loading starts; re-enabling is left to the result handlers and
     * error paths, which know whether an error occurred.
     */
    private fun setLoading(loading: Boolean) {
        this.loading = loading
        if (loading) viewState.setRefreshEnabled(false)
    }

    /**
     * Cleared when a result reports no more forecasts; startCleanLoad sets it back to true so a
     * fresh list can page again.
     */
    private var hasMore: Boolean = true

    /**
     * Starts the initial load and the notification subscriptions once per presenter, not on every
     * view reattach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getForecastList()
        subscribeToBookNotifications()
        subscribeToAuthEvents()
        presentersActionsHelper.apply {
            subscribeToForecastShownEvents(viewState, presenterScope)
        }
    }

    fun getForecastList() {
        if (loading) return
        // Shown-forecast trackers belong to the old list, so they are cleared before it is
        // replaced.
        presentersActionsHelper.clearShownTrackers()
        addToDisposables {
            getFirstLoadSource()
                .subscribe(
                    { handleFirstLoadResult(it) },
                    {
                        // The stream failed outright, so loading must be reset here or later loads
                        // would stay blocked.
                        setLoading(false)
                        viewState.onForecastListConnectionError()
                        AppLogger.error(it)
                    }
                )
        }
    }

    fun loadMore() {
        // Skips paging while any load runs or after the last page.
        if (hasMore && !loading) {
            addToDisposables {
                userForecastsInteractor.loadMore()
                    .subscribeIoObserveMain()
                    .doOnSubscribe { setLoading(true) }
                    .subscribe(
                        { handleLoadMoreResult(it) },
                        {
                            setLoading(false)
                            // Refresh is disabled by setLoading(true), so the error path
                            // re-enables it explicitly.
                            viewState.setRefreshEnabled(true)
                            AppLogger.error(it)
                            viewState.onLoadMoreError()
                        },
                    )
            }
        }
    }

    private fun subscribeToBookNotifications() {
        addToDisposables {
            userForecastsInteractor.isShowAds()
                .flatMapObservable { showAds ->
                    if (!showAds) {
                        Observable.empty()
                    } else {
                        booksNotificationsInteractor.subscribeToNotifications(
                            actionsFilters = setOf(BookNotificationAction.ADD_REVIEW)
                        )
                    }
                }
                .flatMapMaybe { notification -> userForecastsInteractor.bookDataChanged(notification) }
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setForecastsListData(it) },
                    { AppLogger.error(it) },
                )
        }
    }

    fun checkForUpdates(forecast: ForecastModel) {
        addToDisposables {
            userForecastsInteractor.checkForUpdates(forecast)
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setForecastsListData(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    fun removeForecastDescription(forecast: ForecastModel) {
        addToDisposables {
            userForecastsInteractor.removeForecastDescription(forecast)
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setForecastsListData(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    fun onPlaceBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String,
        parentForecast: ForecastModel?,
        nonFootball: Boolean,
    ) {
        addToDisposables {
            // A null parentForecast sends a null parent id.
            userForecastsInteractor.placeBet(
                oddsId,
                amount,
                rate,
                description,
                parentForecast?.id,
                nonFootball,
            )
                .subscribeIoObserveMain()
                .subscribe(
                    { presentersActionsHelper.handleBetPlaceResult(it, viewState) },
                    {
                        AppLogger.error(it)
                        viewState.onInnerError()
                    },
                )
        }
    }

    fun betDialogClosedWithoutBet() {
        addToDisposables {
            userForecastsInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe(
                    { presentersActionsHelper.showBetDialogClosedAd(it, viewState) },
                    { AppLogger.error(it) }
                )
        }
    }

    fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        addToDisposables {
            userForecastsInteractor.complaint(objectId, objectClass, type)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        // The list is updated before the success callback so the view reflects the
                        // complaint first.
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

    fun reviewCompleted() = presentersActionsHelper.reviewCompleted()

    fun reviewError(error: Throwable) {
        presentersActionsHelper.reviewError(error)
    }

    fun reloadWithFilter(withFilter: Boolean) {
        addToDisposables {
            // Runs synchronously when the block is built, before the filter flag is saved.
            checkNotSentForecastsId()
            userForecastsInteractor.setForecastsFiltred(withFilter)
                .andThen(
                    selectedKindOfSport?.let { userForecastsInteractor.kindOfSportSelected(it) }
                        ?: userForecastsInteractor.cleanDataLoad(userId, sportId = null)
                )
                .subscribeIoObserveMain()
                .doOnSubscribe { startCleanLoad() }
                .subscribe(
                    { handleFirstLoadResult(it) },
                    {
                        viewState.onForecastListConnectionError()
                        AppLogger.error(it)
                    }
                )
        }
    }

    fun checkComplaintEnable(model: ForecastModel) {
        presentersActionsHelper.checkComplaintEnable(model, viewState)
    }

    fun forecastShown(forecastId: String) {
        presentersActionsHelper.forecastShown(forecastId, presenterScope)
    }

    fun gameWidgetShown(index: Int) {
        presentersActionsHelper.gameWidgetShown(index, viewState)
    }

    fun checkNotSentForecastsId() {
        presentersActionsHelper.checkNotTrackedForecastsId(viewState)
    }

    private var selectedKindOfSport: KindOfSportModel? = null

    fun kindOfSportSelected(kindOfSport: KindOfSportModel, force: Boolean = false) {
        // Selection is ignored during any load.
        if (loading) return
        // Reselecting the same id is a no-op unless force is set. For example, selecting id 5
        // twice loads once, but reloadSelectedKindOfSport passes force and reloads.
        if (selectedKindOfSport?.id != kindOfSport.id || force) {
            checkNotSentForecastsId()
            // The stored copy is marked selected, and its id decides whether later selections
            // count as changes.
            selectedKindOfSport = kindOfSport.copy(selected = true)
            // Forced reloads keep the current analytics screen type.
            if (!force) viewState.setAnalyticsScreenType(AnalyticsFeedType.Sport(kindOfSport.code))
            addToDisposables {
                userForecastsInteractor.kindOfSportSelected(kindOfSport)
                    .subscribeIoObserveMain()
                    .doOnSubscribe { startCleanLoad() }
                    .subscribe(
                        { handleFirstLoadResult(it) },
                        {
                            setLoading(false)
                            viewState.onForecastListConnectionError()
                            AppLogger.error(it)
                        }
                    )
            }
        }
    }

    fun reloadSelectedKindOfSport() {
        // Falls back to the start-sport load when no sport has been chosen yet.
        selectedKindOfSport?.let { kindOfSportSelected(it, force = true) } ?: getForecastList()
    }

    override fun onDestroy() {
        // Helper subscriptions are released before the base presenter tears down.
        presentersActionsHelper.dispose()
        super.onDestroy()
    }

    /**
     * A model can arrive with loading still true, which keeps refresh disabled until a final
     * emission.
     */
    private fun handleLoadMoreResult(model: ForecastsDataModel) {
        hasMore = model.hasMoreForecasts
        setLoading(model.loading)
        viewState.setForecastsListData(model.forecastsData)
        // Refresh is enabled only for a finished load without error. For example, loading false
        // and error null enable it, while either condition failing disables it.
        viewState.setRefreshEnabled(!model.loading && model.error == null)
        if (model.error != null) viewState.onLoadMoreError()
    }

    /**
     * Every caller here uses the default showError false, so a model-level error only disables
     * refresh; the connection error is shown only when the stream itself fails.
     */
    private fun handleFirstLoadResult(model: ForecastsDataModel, showError: Boolean = false) {
        val error = model.error
        hasMore = model.hasMoreForecasts
        setLoading(model.loading)
        viewState.setRefreshEnabled(error == null && !model.loading)
        viewState.setForecastsListData(model.forecastsData)
        if (error != null && showError) viewState.onForecastListConnectionError()
    }

    /**
     * Always loads by startSportCode, ignoring any sport selected since.
     */
    private fun getFirstLoadSource(): Flowable<ForecastsDataModel> {
        return userForecastsInteractor.cleanDataLoad(userId = userId, sportId = startSportCode)
            .subscribeIoObserveMain()
            .doOnSubscribe { startCleanLoad() }
    }

    private fun subscribeToAuthEvents() {
        addToDisposables {
            // LATEST keeps only the newest pending auth event when downstream lags.
            authNotificationsInteractor.subscribeToNotifications()
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap { getFirstLoadSource() }
                .subscribeIoObserveMain()
                .subscribe(
                    { handleFirstLoadResult(it) },
                    {
                        viewState.onForecastListConnectionError()
                        AppLogger.error(it)
                    }
                )
        }
    }

    private fun startCleanLoad() {
        setLoading(true)
        // A clean load may have more pages until its result says otherwise.
        hasMore = true
    }
}
