/*
 * Presents the all-matches list: each user action (initial load, reload, sport or date choice,
 * favourite changes, hiding a block) becomes a Flowable of AllMatchListStateModel from the
 * interactor, which restartUpdatesAfterAction subscribes to after calling clear(). Each emitted
 * model goes to a handler that either shows its items through setData or routes model.error to a
 * view error method. A settled, non-empty, error-free result then starts
 * interactor.updateAllMatches after a delay, using selectedData as the date. reloadData and
 * sportSelected do nothing while interactor.hasProgress() is true.
 */
package com.valvorix.betting.mc.presenter.impl

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.mc.interactor.AllMatchListInteractor
import com.valvorix.betting.mc.model.AllMatchListStateModel
import com.valvorix.betting.mc.view.AllMatchListView
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AllMatchListPresenter(
    private val startSelectedDate: String,
    private val startSportCode: String?,
    private val interactor: AllMatchListInteractor
) : BaseMvpPresenter<AllMatchListView>() {

    companion object {
        /**
         * Seconds to wait after a settled action result before subscribing to updateAllMatches.
         */
        private const val TIME_TO_REFRESH = 20L
    }

    /**
     * Date for the updates that follow each action; starts as startSelectedDate and changes only
     * in dateSelected, so reloadData's date argument does not move it.
     */
    private var selectedData: String = startSelectedDate

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        cleanDataLoad()
    }

    /**
     * Initial load with the constructor's date and sport; fullReload is true, and a non-null
     * startSportCode makes an error report hasSportCode = true.
     */
    private fun cleanDataLoad() =
        restartUpdatesAfterAction(
            interactor.cleanDataLoad(startSelectedDate, startSportCode),
            actionHandler = { handleCleanLoad(it, fullReload = true, sportCode = startSportCode) }
        )

    fun reloadData(date: String, isForced: Boolean, fullReload: Boolean, reloadStartSport: Boolean) {
        // Ignored while the interactor reports progress, so overlapping reloads are not started.
        if (interactor.hasProgress()) return
        val action = if (fullReload) {
            interactor.cleanDataLoad(
                date,
                if (startSportCode == null || !reloadStartSport) null else startSportCode
            )
        } else {
            interactor.reloadSelectedSport(date, isForced)
        }
        restartUpdatesAfterAction(
            action,
            { handleCleanLoad(it, fullReload, if (startSportCode == null || !reloadStartSport) null else startSportCode) }
        )
    }

    fun sportSelected(kindOfSportModel: KindOfSportModel, date: String) {
        if (interactor.hasProgress()) return
        // The analytics screen type is set before loading, even if the load later fails.
        viewState.setAnalyticsScreenType(kindOfSportModel.code)
        restartUpdatesAfterAction(
            interactor.kindOfSportSelected(kindOfSportModel, date),
            { handleCleanLoad(it) }
        )
    }

    /**
     * Unlike sportSelected, there is no hasProgress guard, so a link always restarts loading.
     */
    fun showSportFromLink(sportCode: String, date: String) {
        viewState.setAnalyticsScreenType(sportCode)
        restartUpdatesAfterAction(
            interactor.kindOfSportSelected(sportCode, date),
            { handleCleanLoad(it) }
        )
    }

    fun dateSelected(date: String, sportCode: String?) {
        selectedData = date

        restartUpdatesAfterAction(
            if (sportCode != null) {
                interactor.kindOfSportSelected(sportCode, date)
            } else {
                // Without a sport code the current sport is reloaded with isForced = true.
                interactor.reloadSelectedSport(date, true)
            },
            { handleCleanLoad(it) }
        )
    }

    fun hideFavoritesOrTournamentBlock(isFavorite: Boolean, parentId: String, parentSportsId: String, date: String) =
        restartUpdatesAfterAction(
            interactor.hideFavOrTournamentBlock(isFavorite, parentId, parentSportsId, date),
            ::handleHideFavoritesOrTournamentBlock
        )

    /**
     * Local favourite results go straight to setData without checking model.error.
     */
    fun changeLocalTournamentFavorites(sportsId: String, isFavorite: Boolean) =
        restartUpdatesAfterAction(
            interactor.changeLocalTournamentFavorites(sportsId, isFavorite).toFlowable(),
            ::setData
        )

    fun changeTournamentFavorites(sportsId: String, isFavorite: Boolean) =
        restartUpdatesAfterAction(
            interactor.changeTournamentFavorites(sportsId, isFavorite).toFlowable(),
            { handleChangeTournamentFavorites(it, sportsId, isFavorite) }
        )

    fun changeMatchFavorites(isFavorite: Boolean, sportsId: String, parentSportsId: String) =
        restartUpdatesAfterAction(
            interactor.changeMatchFavorites(isFavorite, sportsId, parentSportsId).toFlowable(),
            { handleChangeMatchFavorites(it, isFavorite, sportsId, parentSportsId) }
        )

    fun changeLocalMatchFavorites(isFavorite: Boolean, sportsId: String, parentSportsId: String) =
        restartUpdatesAfterAction(
            interactor.changeLocalMatchFavorites(isFavorite, sportsId, parentSportsId).toFlowable(),
            ::setData
        )

    /**
     * A model carrying an error never reaches setData; the defaults make later callers report
     * fullReload = false and hasSportCode = false.
     */
    private fun handleCleanLoad(model: AllMatchListStateModel, fullReload: Boolean = false, sportCode: String? = null) =
        model.error?.let {
            handleCleanLoadError(it, fullReload, sportCode != null)
        } ?: setData(model)

    private fun handleCleanLoadError(e: Throwable, fullReload: Boolean, hasSportCode: Boolean) {
        AppLogger.error(e)
        viewState.onMatchListWithFavoritesError(fullReload, hasSportCode)
    }

    private fun handleHideFavoritesOrTournamentBlock(model: AllMatchListStateModel) =
        model.error?.let { error ->
            checkErrors(error, model.currentScreenItems)
        } ?: setData(model)

    private fun handleChangeTournamentFavorites(model: AllMatchListStateModel, sportsId: String, isFavorite: Boolean) =
        model.error?.let { error ->
            checkErrors(error, model.currentScreenItems, AnalyticsAuthInitiator.SUBSCRIPTION_TO_TOURNAMENT)
        } ?: viewState.onChangeTourFavorites(sportsId, isFavorite, model.currentScreenItems)

    private fun handleChangeMatchFavorites(
        model: AllMatchListStateModel,
        isFavorite: Boolean,
        sportsId: String,
        parentSportsId: String
    ) = model.error?.let { error ->
        checkErrors(error, model.currentScreenItems, AnalyticsAuthInitiator.SUBSCRIPTION_TO_MATCH)
    } ?: viewState.onChangeMatchFavorites(sportsId, parentSportsId, isFavorite, model.currentScreenItems)

    /**
     * Order matters: a NotAuthException goes to onNotAuthError before the connection check;
     * initiator stays null for block hiding.
     */
    private fun checkErrors(e: Throwable, items: List<DisplayableItem>, initiator: AnalyticsAuthInitiator? = null) {
        AppLogger.error(e)
        when {
            e is NotAuthException -> viewState.onNotAuthError(items, initiator)
            UtilsFunctions.isConnectionError(e) -> viewState.onConnectionError(items)
            else -> viewState.onDefaultError(items)
        }
    }

    /**
     * Subscribes to updateAllMatches at once, with no delay, no retry and no clear() beforehand,
     * so it is added beside any existing subscription.
     */
    fun restartUpdates(date: String) {
        addToDisposables {
            interactor.updateAllMatches(date)
                .subscribeIoObserveMain()
                .subscribe(
                    { handleUpdates(it) },
                    {
                        AppLogger.error(it)
                        viewState.onEmittingError()
                    }
                )
        }
    }

    private fun restartUpdatesAfterAction(
        action: Flowable<AllMatchListStateModel>,
        actionHandler: (AllMatchListStateModel) -> Unit,
        errorHandler: (Throwable) -> Flowable<AllMatchListStateModel> = {
            AppLogger.error(it)
            Flowable.empty()
        }
    ) {
        clear()
        // handles the action result, then polls for updates once a settled, non-empty result arrived
        addToDisposables {
            // The default errorHandler logs and completes empty, so a failed action calls no
            // handler, starts no updates and never reaches onEmittingError.
            action.onErrorResumeNext(errorHandler::invoke)
                .subscribeIoObserveMain()
                .map { actionHandler(it); it }
                .filter { !it.isEmpty && it.error == null && !it.loading }
                .delay(TIME_TO_REFRESH, TimeUnit.SECONDS, Schedulers.io())
                .flatMap {
                    if (it.isEmpty || it.error != null || it.loading) {
                        Flowable.empty()
                    } else {
                        // retry(5L) resubscribes up to five times after errors; a sixth error
                        // reaches the subscribe error callback.
                        interactor.updateAllMatches(selectedData).retry(5L)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { handleUpdates(it) },
                    {
                        AppLogger.error(it)
                        viewState.onEmittingError()
                    }
                )
        }
    }

    private fun handleUpdates(model: AllMatchListStateModel) {
        // Empty update results are skipped so they do not blank the list already shown.
        if (model.currentScreenItems.isNotEmpty()) {
            setData(model)
        }
    }

    private fun setData(model: AllMatchListStateModel) {
        viewState.onMatchListWithFavorites(model.currentScreenItems, model.loading)
    }
}
