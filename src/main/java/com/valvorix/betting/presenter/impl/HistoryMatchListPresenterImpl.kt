/*
 * Fetches the past matches between a home and an away team from MatchRepository and forwards the
 * result to a HistoryMatchListView, mapping failures to a connection error or an inner error; the
 * request is bound to provider's lifecycle.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.view.HistoryMatchListView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HistoryMatchListPresenterImpl(private val repository: MatchRepository,
                                    val view: HistoryMatchListView,
                                    private val provider: LifecycleProvider<*>)  {

    fun getHistoryMatchList(homeTeamId: String, awayTeamId: String, options: MutableMap<String, String>) {
        repository.getHistoryMatchList(homeTeamId, awayTeamId, options)
                .bindToLifecycle(provider)
                .subscribe(object : Observer<List<MatchModel>?> {
                    override fun onComplete() {  }

                    override fun onSubscribe(d: Disposable) {  }

                    // The list is forwarded as emitted, without an empty check, so an empty
                    // history also reaches onHistoryMatchList.
                    override fun onNext(models: List<MatchModel>) {
                        view.onHistoryMatchList(models)
                    }

                    override fun onError(e: Throwable) {
                        // Unknown host and socket timeout mean no connectivity; every other
                        // throwable is reported as an inner error.
                        if (e is UnknownHostException || e is SocketTimeoutException) view.onConnectionError()
                        else view.onInnerError()
                    }
                })
    }
}
