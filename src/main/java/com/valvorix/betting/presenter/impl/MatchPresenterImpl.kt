/*
 * Loads a single match once, or keeps reloading it on a fixed interval, and shows each result
 * through MatchView.onMatch. Both paths go through getMatchData, so every request is bound to
 * provider's lifecycle. The polling subscription is kept in disposables, which is the handle for
 * stopping it.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.view.MatchView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class MatchPresenterImpl(private val repository: MatchRepository,
                         val view: MatchView,
                         private val provider: LifecycleProvider<*>) {

    /**
     * Holds only the interval subscription from getMatchByTimer; one-shot getMatch requests are
     * not added here.
     */
    val disposables = CompositeDisposable()

    /**
     * No schedulers are set here, so the thread on which onMatch runs depends on the observable
     * the repository returns.
     */
    fun getMatch(matchId: String, options: MutableMap<String, String>) {
        getMatchData(matchId, options)
                .subscribe(
                        { model ->
                            view.onMatch(model)
                        },
                        { error ->
                            Log.e("AppError", Log.getStackTraceString(error))
                            if (error is UnknownHostException || error is SocketTimeoutException) {
                            }
                        })
    }

    private fun getMatchData(matchId: String, options: MutableMap<String, String>): Observable<MatchModel> {
        return repository.getMatch(matchId, options)
                .bindToLifecycle(provider)
    }

    // Reloads the match every 30 seconds
    fun getMatchByTimer(matchId: String, options: MutableMap<String, String>) {
        disposables.add(
                Observable.interval(30, TimeUnit.SECONDS)
                        .flatMap {
                            // Each tick starts a fresh request on a new thread and delivers it on
                            // the main thread, where the view is touched; with flatMap, a request
                            // slower than 30 seconds overlaps the next one and results arrive in
                            // completion order.
                            getMatchData(matchId, options)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError { error -> Log.e("AppError", Log.getStackTraceString(error)) }
                                    .onErrorResumeNext(Observable.empty<MatchModel>())
                        }
                        .subscribeWith(object : DisposableObserver<MatchModel>() {
                            override fun onNext(model: MatchModel) {
                                view.onMatch(model)
                            }

                            override fun onComplete() {  }

                            // A failed request is logged and skipped, and the next tick reloads
                            // again.
                            override fun onError(error: Throwable) {
                                if (error is UnknownHostException || error is SocketTimeoutException) {
                                }
                            }
                        })
        )
    }
}
