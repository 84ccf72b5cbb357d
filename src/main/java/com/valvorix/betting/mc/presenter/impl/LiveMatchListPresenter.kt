/*
 * Drives a screen listing live matches: each user action asks the interactor for a Flowable of
 * LiveMatchListStateModel and passes it through runUpdates, which hands every state to a handler
 * on the main thread. Once a state that is non-empty, error-free and not loading arrives,
 * runUpdates waits 20 seconds and then switches to the interactor's live-update stream. Handlers
 * push item lists, live match counts and categorized errors to viewState. Reloads and sport
 * selection are dropped, not queued, while the interactor reports progress.
 */
package com.valvorix.betting.mc.presenter.impl

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.mc.interactor.LiveMatchListInteractor
import com.valvorix.betting.mc.model.LiveMatchListStateModel
import com.valvorix.betting.mc.view.LiveMatchListView
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LiveMatchListPresenter(
    private val startSportCode: String?,
    private val interactor: LiveMatchListInteractor
) : BaseMvpPresenter<LiveMatchListView>() {

    private var currentSport: String? = null
    private var screenModel: LiveMatchListStateModel? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        startSportCode?.let { currentSport = it }
        // The first load passes fullReload true and the start sport, so on error the view learns
        // whether a start sport was requested.
        interactor.cleanDataLoad(startSportCode).runUpdates({ handleCleanLoad(it, true, startSportCode) })
    }

    fun reloadData(forceLoad: Boolean, fullReload: Boolean, reloadStartSport: Boolean) {
        if (interactor.hasProgress()) return
        // A full reload uses cleanDataLoad, passing the start sport only if reloadStartSport is
        // set; otherwise it uses reloadSelectedSport. For example, reloadData(false, true, false)
        // calls cleanDataLoad(null) and reports errors to the view as (true, false).
        val flowable = if (fullReload) interactor.cleanDataLoad(if (reloadStartSport) startSportCode else null)
        else interactor.reloadSelectedSport(forceLoad)
        flowable.runUpdates({ handleCleanLoad(it, fullReload, if (reloadStartSport) startSportCode else null) })
    }

    fun sportSelected(kindOfSportModel: KindOfSportModel) {
        if (interactor.hasProgress()) return
        viewState.setAnalyticsScreenType(kindOfSportModel.code)
        // This relies on the handleCleanLoad defaults, so an error here reaches the view as
        // (false, false).
        interactor.kindOfSportSelected(kindOfSportModel).runUpdates({ handleCleanLoad(it) })
    }

    fun showSportFromAllLink(sportCode: String) {
        viewState.setAnalyticsScreenType(sportCode)
        // Unlike sportSelected, this path has no progress check and runs even while a load is
        // under way.
        interactor.kindOfSportSelected(sportCode).runUpdates({ handleCleanLoad(it) })
    }

    fun restartUpdates() {
        // No clear() call comes first, so this subscription is added next to any chain already
        // started by runUpdates.
        addToDisposables {
            interactor.updateLiveMatches()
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

    fun hideUpcomingBlock(hide: Boolean) {
        // toFlowable lets the result go through runUpdates, so a successful change also restarts
        // delayed live polling.
        interactor.hideUpcomingBlock(hide).toFlowable().runUpdates(::setData)
    }

    fun hideFavoritesOrTournamentBlock(hide: Boolean, id: String, parentSportsId: String, isTournament: Boolean) {
        interactor.hideFavOrTournamentBlock(hide, id, parentSportsId, isTournament).toFlowable()
            .runUpdates(::setData)
    }

    fun changeTournamentFavorites(sportsId: String, isFavorite: Boolean) {
        interactor.changeTournamentFavorites(sportsId, isFavorite).toFlowable()
            .runUpdates({ handleChangeTournamentFavorites(it, sportsId, isFavorite) })
    }

    fun changeLocalTournamentFavorites(sportsId: String, isFavorite: Boolean) {
        interactor.changeLocalTournamentFavorites(sportsId, isFavorite).toFlowable().runUpdates(::setData)
    }

    fun changeMatchFavorites(isFavorite: Boolean, sportsId: String, parentSportsId: String) {
        interactor.changeMatchFavorites(isFavorite, sportsId, parentSportsId).toFlowable()
            .runUpdates({ handleChangeMatchFavorites(it, sportsId, parentSportsId, isFavorite) })
    }

    fun changeLocalMatchFavorites(isFavorite: Boolean, sportsId: String, parentSportsId: String) {
        interactor.changeLocalMatchFavorites(isFavorite, sportsId, parentSportsId).toFlowable().runUpdates(::setData)
    }

    // Passes each result to the action, then starts polling live matches once a loaded, error-free state arrives
    private fun Flowable<LiveMatchListStateModel>.runUpdates(
        action: (LiveMatchListStateModel) -> Unit,
        onErrorHandle: (Throwable) -> Flowable<LiveMatchListStateModel> = {
            AppLogger.error(it)
            Flowable.empty()
        }
    ) {
        // clear() runs before the new chain is registered in addToDisposables.
        clear()
        addToDisposables {
            // The default onErrorHandle logs and completes empty, so no action runs and polling
            // never starts. Each state that passes the filter starts its own updateLiveMatches
            // subscription, retried up to five times. For example, a loading state followed by a
            // loaded one runs the action twice, and only the second starts polling 20 seconds
            // later.
            this
                .onErrorResumeNext(onErrorHandle::invoke)
                .subscribeIoObserveMain()
                .map {
                    // map is used for its side effect, so the action sees every state, including
                    // loading and error ones, before the filter.
                    action(it)
                    it
                }
                .filter { !it.isEmpty && it.error == null && !it.loading }
                .delay(UPDATE_START_TIME_IN_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .flatMap { interactor.updateLiveMatches().retry(5) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { handleUpdates(it) },
                    {
                        // This is reached only after the update stream has failed more than its
                        // five retries.
                        AppLogger.error(it)
                        viewState.onEmittingError()
                    }
                )
        }
    }

    /**
     * NotAuthException is checked before connection errors. Every branch passes the current items
     * along with the error.
     */
    private fun checkErrors(e: Throwable, list: List<DisplayableItem>, initiator: AnalyticsAuthInitiator) {
        AppLogger.error(e)
        when {
            e is NotAuthException -> viewState.onNotAuthError(list, initiator)
            UtilsFunctions.isConnectionError(e) -> viewState.onConnectionError(list)
            else -> viewState.onDefaultError(list)
        }
    }

    private fun handleUpdates(model: LiveMatchListStateModel) {
        viewState.setLiveMatchesCount(model.liveMatchesCount)
        // The count is always updated, but an update with no items leaves the displayed list
        // unchanged.
        if (!model.currentScreenItems.isEmpty()) setData(model)
    }

    private fun setData(model: LiveMatchListStateModel) {
        viewState.onLiveMatchListWithUpcoming(model.currentScreenItems, model.loading)
    }

    private fun handleCleanLoad(screenModel: LiveMatchListStateModel, fullReload: Boolean = false, sportCode: String? = null) {
        this.screenModel = screenModel
        if (screenModel.error != null) {
            AppLogger.error(screenModel.error)
            // A non-null sportCode tells the view that a specific start sport had been requested.
            viewState.onLiveMatchListWithUpcomingError(fullReload, sportCode != null)
        } else {
            viewState.setLiveMatchesCount(screenModel.liveMatchesCount)
            setData(screenModel)
        }
    }

    private fun handleChangeTournamentFavorites(model: LiveMatchListStateModel, sportsId: String, isFavorite: Boolean) {
        if (model.error == null) viewState.onChangeTourFavorites(sportsId, isFavorite, model.currentScreenItems)
        else checkErrors(model.error, model.currentScreenItems, AnalyticsAuthInitiator.SUBSCRIPTION_TO_TOURNAMENT)
    }

    private fun handleChangeMatchFavorites(model: LiveMatchListStateModel, sportsId: String, parentSportsId: String, isFavorite: Boolean) {
        if (model.error == null)
            viewState.onChangeMatchFavorites(sportsId, parentSportsId, isFavorite, model.currentScreenItems)
        else checkErrors(model.error, model.currentScreenItems, AnalyticsAuthInitiator.SUBSCRIPTION_TO_MATCH)
    }

    companion object {
        /**
         * This is the pause between a loaded state and the first subscription to live updates.
         */
        private const val UPDATE_START_TIME_IN_SECONDS = 20L
    }
}
