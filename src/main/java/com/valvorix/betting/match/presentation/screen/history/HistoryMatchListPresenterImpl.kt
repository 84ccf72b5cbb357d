/*
 * Fetches the match history for a home and an away team id from the repository, inside the
 * inherited launch, and passes the result or an error category to the view.
 */
package com.valvorix.betting.match.presentation.screen.history

import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.HistoryMatchListView
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class HistoryMatchListPresenterImpl(
    val repository: MatchRepository,
    val view: HistoryMatchListView
) : HistoryMatchListPresenter {

    override val disposables = CompositeDisposable()

    override fun getHistoryMatchList(homeTeamId: String, awayTeamId: String, options: Map<String, String>) {
        launch {
            repository.getHistoryMatchList(homeTeamId, awayTeamId, options).subscribeIoObserveMain()
                .subscribe(
                    {
                        view.onHistoryMatchList(it)
                    },
                    {
                        // Host lookup failures and socket timeouts are reported as connection
                        // problems; every other error goes to onInnerError.
                        when (it) {
                            is UnknownHostException, is SocketTimeoutException -> view.onConnectionError()
                            else -> view.onInnerError()
                        }
                    }
                )
        }
    }
}
