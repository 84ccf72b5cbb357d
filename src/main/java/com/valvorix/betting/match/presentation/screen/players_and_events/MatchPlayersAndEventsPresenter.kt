/*
 * Loads the interactor's preloaded items when the first view attaches and sends a non-empty list
 * to the view state. Failures are logged and reported through showError.
 */
package com.valvorix.betting.match.presentation.screen.players_and_events

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.interactor.match.players_and_events.MatchPlayersAndEventsInteractor
import com.valvorix.betting.utils.subscribeIoObserveMain

class MatchPlayersAndEventsPresenter(
    private val matchPlayersAndEventsInteractor: MatchPlayersAndEventsInteractor,
) : BaseMvpPresenter<MatchPlayersAndEventsView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loading starts only on the first attach, so a view that reattaches gets the recorded
        // commands instead of a new request.
        reloadData()
    }

    fun reloadData() {
        addToDisposables(
            matchPlayersAndEventsInteractor.getPreloadedData()
                .filter { it.isNotEmpty() }
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setData(it) },
                    {
                        // The failure is logged first, and then the view gets the same showError
                        // as in the empty case, so the screen cannot tell the two apart.
                        AppLogger.error(it)
                        viewState.showError()
                    },
                    // Empty preloaded data completes without a value and is shown as an error
                    { viewState.showError() }
                )
        )
    }
}
