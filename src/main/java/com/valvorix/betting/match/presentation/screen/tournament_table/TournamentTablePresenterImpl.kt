/*
 * Loads a tournament table from the repository, caches the result in tournamentTableModel and
 * passes it to the view, or reports a failed load as either a connection error or an inner error.
 * getTable is separate from loading and only orders team rows by place.
 */
package com.valvorix.betting.match.presentation.screen.tournament_table

import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.model.TableTeamModel
import com.valvorix.betting.match.domain.model.TournamentTableModel
import com.valvorix.betting.repository.TournamentTableRepository
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class TournamentTablePresenterImpl(
    val repository: TournamentTableRepository,
    val view: TournamentTableView
) : TournamentTablePresenter {
    override val disposables = CompositeDisposable()
    /**
     * Null until the first successful load, and replaced by each later successful load.
     */
    override var tournamentTableModel: TournamentTableModel? = null

    override fun onSetTournamentTable(id: String, options: Map<String, String>) {
        launch {
            repository.getTournamentTableStatistic(id, options)
                .subscribeIoObserveMain()
                .subscribe({ tournamentTableModel ->
                    this@TournamentTablePresenterImpl.tournamentTableModel = tournamentTableModel
                    view.onTournamentTable(tournamentTableModel)
                }, { error ->
                    AppLogger.error(error)
                    // Only host-lookup failures and socket timeouts count as connection problems.
                    // Any other error goes to onInnerError.
                    when (error) {
                        is UnknownHostException, is SocketTimeoutException -> view.onConnectionError()
                        else -> view.onInnerError()
                    }
                })
        }
    }

    /**
     * Returns null for null input. Otherwise returns a new list in ascending place order, so
     * places 3, 1, 2 become 1, 2, 3.
     */
    override fun getTable(statPairs: List<TableTeamModel>?) =
        statPairs?.sortedBy { it.place }
}
