/*
 * Loads a match's statistics and its teams' statistics from the repository and passes them to the
 * view in one of three ways: as a combined pair, as the teams statistics alone, or by polling the
 * match statistics every 30 seconds. Every subscription is bound to the lifecycle provider, so it
 * ends when the provider signals the matching lifecycle event. Errors are logged. On the two
 * non-polling paths, an UnknownHostException or SocketTimeoutException goes to a connection-error
 * callback, and any other error goes to onInnerError.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.match.domain.model.MatchStatisticModel
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.view.MatchWidthTeamStatisticsView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class MatchWidthTeamStatisticsPresenterImpl(private val repository: MatchRepository,
                                            val view: MatchWidthTeamStatisticsView,
                                            private val provider: LifecycleProvider<*>) :
    MatchWidthTeamStatisticsPresenter {

    /**
     * Holds only the polling subscription from getStatisticMatchByTimer. The other requests rely
     * on lifecycle binding alone, so clearing this composite stops polling but no other request.
     */
    val disposables = CompositeDisposable()

    override fun getMatchWidthTeamStatistics(
        matchId: String,
        options: HashMap<String, String>
    ) {
        // combineLatest emits nothing until both requests have emitted once. It then emits a pair
        // of the latest value from each, and again whenever either one emits. An error from either
        // request ends the stream and goes to the error handler.
        Observable
            .combineLatest(
                getMatchStatisticData(matchId), getMatchTeamsStatisticData(matchId, options),
                BiFunction<MatchStatisticModel, MatchTeamsStatisticModel,
                        Pair<MatchStatisticModel, MatchTeamsStatisticModel>> { t1, t2 ->
                    Pair(t1, t2)
                })
            .bindToLifecycle(provider)
            .subscribe({
                val (statistic, teamsStatistic) = it
                view.onMatchWidthTeamStatistics(statistic, teamsStatistic)
            }, {
                Log.e("AppError", Log.getStackTraceString(it))
                if ( it  is UnknownHostException ||  it  is SocketTimeoutException)
                    view.onMatchWidthTeamStatisticsConnectionError()
                else
                    view.onInnerError()
            })
    }

    private fun getMatchStatisticData (matchId: String): Observable<MatchStatisticModel> {
        return repository.getMatchStatistic(matchId)
    }

    private fun getMatchTeamsStatisticData(matchId: String,
                                   options: HashMap<String, String>): Observable<MatchTeamsStatisticModel> {
        return repository.getMatchTeamsStatistic(matchId, options)
    }

    override fun getStatisticMatchByTimer(matchId: String) {
        // interval first ticks 30 seconds after subscription, not at once, then every 30 seconds.
        // flatMap starts a fresh request on a new thread for each tick without cancelling earlier
        // ones, so a request slower than 30 seconds overlaps the next. An error in any request
        // ends the whole polling stream.
        disposables.add(Observable.interval(30L, TimeUnit.SECONDS)
            .bindToLifecycle(provider)
            .flatMap {
                getMatchStatisticData(matchId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
            }.subscribeWith(object : DisposableObserver<MatchStatisticModel>() {
                override fun onNext(statisticModel: MatchStatisticModel) {}

                override fun onError(t: Throwable) {
                    Log.e("AppError", Log.getStackTraceString(t))
                    if (t is UnknownHostException || t is SocketTimeoutException) {}
                }

                override fun onComplete() {}
            }))
        }

    override fun getMatchTeamsStatistic(matchId: String,
                               options: HashMap<String, String>) {
        getMatchTeamsStatisticData(matchId, options)
            .bindToLifecycle(provider)
            .subscribe({
                view.onTeamsStatistic(it)
            },{
                Log.e("AppError", Log.getStackTraceString(it))
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onMatchTeamsStatisticConnectionError()
                } else {
                    view.onInnerError()
                }
            })
    }
}
