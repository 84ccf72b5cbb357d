/*
 * Loads match data from the match and tournament repositories and passes it to a match-list view,
 * either as a flat list for one tournament or grouped into a map keyed by tournament. The grouping
 * helpers join the tournament list, the match list and, for dated lists, the day's tournaments
 * with combineLatest. They then sort the groups by descending priority, breaking ties on the id
 * text. One-shot loads end with the lifecycle bound through the provider, while live loading polls
 * every minute inside a composite that stopEmitting clears. Only host-lookup and socket-timeout
 * failures reach the view as connection errors; every other error is only logged.
 */
package com.valvorix.betting.presenter.impl

import android.util.ArrayMap
import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.TournamentModel
import com.valvorix.betting.presenter.MatchListWithTournamentPresenter
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.TournamentRepository
import com.valvorix.betting.view.FavoriteMatchListView
import com.valvorix.betting.view.GlobalMatchListView
import com.valvorix.betting.view.LiveMatchListView
import com.valvorix.betting.view.MatchListView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * The view is held as the base list view; methods that need a narrower view interface cast or
 * type-check it and skip those callbacks when it is another kind.
 */
class MatchListWithTournamentPresenterImpl(private val matchRepository: MatchRepository,
                                           private val tournamentRepository: TournamentRepository,
                                           val view: GlobalMatchListView,
                                           private val provider: LifecycleProvider<*>) : MatchListWithTournamentPresenter {
    /**
     * Holds only the live polling subscriptions, so stopEmitting can end the timers without
     * touching the lifecycle-bound one-shot loads.
     */
    private val disposables = CompositeDisposable()
    /**
     * Fetches the plain match list for a date and hands it to a MatchListView tagged with
     * tournamentId, so the result can be tied to that tournament. An empty result sends nothing,
     * and no progress indicator is used.
     */
    override fun getMatchListForTournament(currentDate: String, tournamentId: String,
            option: HashMap<String, String>) {
        matchRepository.getMatchList(currentDate, option)
                .bindToLifecycle(provider)
                .subscribe({ result ->
                    if (!result.isEmpty())
                        (view as? MatchListView)?.onMatchListForTournament(result, tournamentId)
                },
                { error ->
                    Log.e("AppError", Log.getStackTraceString(error))
                    // Only these two network failures produce a callback, again tagged with the
                    // tournament; other errors change nothing after logging.
                    when (error) {
                        is UnknownHostException, is SocketTimeoutException -> (view as? MatchListView)?.onMatchListForTournamentConnectionError(tournamentId)
                    }
                })

    }

    /**
     * Same flow as getMatchListForTournament, but the request goes through getMatchListWithOdds
     * with the category id.
     */
    fun getMatchListForTournamentWithOdds(currentDate: String, tournamentId: String, categoryId: Int,
            option: HashMap<String, String>) {
        matchRepository.getMatchListWithOdds(currentDate, categoryId, option)
                .bindToLifecycle(provider)
                .subscribe({ result ->
                    if (!result.isEmpty())
                        (view as? MatchListView)?.onMatchListForTournament(result, tournamentId)
                },
                { error ->
                    Log.e("AppError", Log.getStackTraceString(error))
                    when (error) {
                        is UnknownHostException, is SocketTimeoutException -> (view as? MatchListView)?.onMatchListForTournamentConnectionError(tournamentId)
                    }
                })
    }

    /**
     * Loads the favourites list through the odds request; the options map is passed back with the
     * data, and an empty result gets its own callback instead of an empty list.
     */
    override fun getFavoritesMatchList(date: String, categoryId: Int, options: HashMap<String, String>) {
        view.showProgress()
        // Inside this check the view property is smart-cast to FavoriteMatchListView, so the
        // favourites callbacks can be called on it; for other view kinds no request is made.
        if (view is FavoriteMatchListView) {
            matchRepository.getMatchListWithOdds(date, categoryId, options)
                    .bindToLifecycle(provider)
                    .subscribe({
                        // Progress is hidden first on both the success and the error path, before
                        // any result or error callback.
                        view.hideProgress()
                        if (!it.isEmpty())
                            view.onFavoriteMatchList(it, options)
                        else
                            view.onFavoritesMatchListEmpty()
                    },
                            {
                                view.hideProgress()
                                Log.e("AppError", Log.getStackTraceString(it))
                                if (it is UnknownHostException || it is SocketTimeoutException) view.onFavoritesMatchListConnectionError()
                            })
        }
    }

    /**
     * Starts polling live matches every minute. Each tick yields either grouped live matches or a
     * closest match time for a LiveMatchListView. Calling this again without stopEmitting adds a
     * second timer next to the first.
     */
    override fun getLiveMatchListByTimerImmediately(categoryId: Int, option: HashMap<String, String>) {
        // interval(0, 1, MINUTES) fires at once and then every minute; flatMap starts a fresh
        // combined request per tick and merges its emissions into one stream.
        disposables.add(Observable.interval(0, 1, TimeUnit.MINUTES).flatMap {
            // The request runs on a new thread and its results come back on the main thread, so
            // the observer below updates the view from the main thread.
            getLiveMatchListData(categoryId, option).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
        }.bindToLifecycle(provider).subscribeWith(object : DisposableObserver<Any>() {
            override fun onComplete() {}
            // The result is typed Any because getLiveMatchListData emits either a tournament map
            // or a Long; any other type is ignored.
            override fun onNext(result: Any) {
                when (result) {
                    is TreeMap<*, *> -> {
                        if (!result.isEmpty())
                            // This unchecked cast holds because getLiveMatchListData builds the
                            // map with exactly these key and value types.
                            view.onMatchListWithTournaments(result as TreeMap<TournamentModel, List<MatchModel>>, option)
                        else
                            view.onMatchListEmpty()
                    }
                    is Long -> (view as? LiveMatchListView)?.onClosestMatchTime(result)
                }
            }

            // An error ends the whole interval stream, so polling stops until
            // getLiveMatchListByTimerImmediately is called again.
            override fun onError(error: Throwable) {
                Log.e("AppError", Log.getStackTraceString(error))
                if (error is UnknownHostException || error is SocketTimeoutException)
                    view.onMatchListWithTournamentsConnectionError()
            }
        }))
    }

    /**
     * clear disposes every live timer added so far but keeps the composite usable, so polling can
     * be started again afterwards.
     */
    override fun stopEmitting() {
        disposables.clear()
    }

    /**
     * One-shot load of the dated match list grouped by tournament. Because combineLatest emits
     * again whenever any source emits, this success callback and its hideProgress can run more
     * than once.
     */
    override fun getMatchListWithTournament(date: String, categoryId: Int,
            options: Map<String, String>) {
        view.showProgress()
        getMatchListWithTournamentData(date, categoryId, options).bindToLifecycle(provider).subscribe({ result ->
            view.hideProgress()
            if (!result.isEmpty())
                view.onMatchListWithTournaments(result, options)
            else
                view.onMatchListEmpty()
        }, { error ->
            view.hideProgress()
            Log.e("AppError", Log.getStackTraceString(error))
            when (error) {
                is UnknownHostException, is SocketTimeoutException -> view.onMatchListWithTournamentsConnectionError()
            }
        })
    }

    override fun getMatchListWithOdds(date: String, categoryId: Int, options: HashMap<String, String>, isShort: Boolean) {
        // The isShort flag goes to both showProgress and hideProgress, so the same kind of
        // indicator is opened and closed.
        view.showProgress(isShort)
        getMatchListWithOddsData(date, categoryId, options).bindToLifecycle(provider).subscribe({ result ->
            view.hideProgress(isShort)
            if (!result.isEmpty())
                view.onMatchListWithTournaments(result, options)
            else
                view.onMatchListEmpty()
        }, { error ->
            view.hideProgress(isShort)
            Log.e("AppError", Log.getStackTraceString(error))
            when (error) {
                is UnknownHostException, is SocketTimeoutException -> view.onMatchListWithTournamentsConnectionError()
            }
        })
    }

    /**
     * Builds the grouped map for a date from the odds match request. It holds every category
     * tournament that is also in the day's list, with an empty list when none of the matches
     * belong to it.
     */
    private fun getMatchListWithOddsData(date: String, categoryId: Int,
            options: HashMap<String, String>): Observable<TreeMap<TournamentModel, List<MatchModel>>> {
        // combineLatest waits until all three sources have emitted once, then rebuilds the map
        // from their latest values each time any of them emits.
        return Observable.combineLatest(
                tournamentRepository.getTournamentList(categoryId),
                matchRepository.getMatchListWithOdds(date, categoryId, options),
                tournamentRepository.getTournamentIdListByDay(categoryId, date, options),
                Function3<List<TournamentModel>, List<MatchModel>, List<TournamentModel>,
                        TreeMap<TournamentModel, List<MatchModel>>> { tournamentList, matchList, tournamentListByDay ->
                    val arrayMap: ArrayMap<TournamentModel, List<MatchModel>> = ArrayMap()
                    // Membership uses the list's contains, so TournamentModel equality decides
                    // which tournaments count for the day.
                    val dayTournaments = tournamentList.filter {
                        it in tournamentListByDay
                    }
                    // Each tournament scans the whole match list, so the cost is tournaments times
                    // matches; matches with a null or unknown tournament land in no group.
                    dayTournaments.forEach { tournament ->
                        val listMatchTemp: ArrayList<MatchModel> = ArrayList()
                        matchList.forEach { match ->
                            when (tournament.id == match.tournament?.id) {
                                true -> listMatchTemp.add(match)
                                else -> {}
                            }
                        }
                        // Both branches store an entry, so a day tournament with no matches still
                        // appears with an empty list.
                        when (listMatchTemp.isNotEmpty()) {
                            true -> arrayMap[tournament] = listMatchTemp
                            false -> arrayMap[tournament] = ArrayList()
                        }
                    }
                    // tournaments ordered by descending priority
                    return@Function3 TreeMap<TournamentModel, List<MatchModel>>(Comparator { p0, p1 -> p1.priority.compareTo(p0.priority).let { if (it != 0) it else p0.id.toString().compareTo(p1.id.toString()) } }).apply {
                        // Higher priority sorts first, and equal priorities compare ids as
                        // strings, so id 12 sorts before id 9. Two tournaments with equal priority
                        // and equal id text count as one key, so only one entry survives putAll.
                        putAll(arrayMap)
                    }
                }
        )
    }

    /**
     * Same grouping as getMatchListWithOddsData, but the matches come from the plain getMatchList
     * request and options may be any Map.
     */
    override fun getMatchListWithTournamentData(date: String, categoryId: Int,
            options: Map<String, String>): Observable<TreeMap<TournamentModel, List<MatchModel>>> {
        return Observable.combineLatest(
                tournamentRepository.getTournamentList(categoryId),
                matchRepository.getMatchList(date, options),
                tournamentRepository.getTournamentIdListByDay(categoryId, date, options),
                Function3<List<TournamentModel>, List<MatchModel>, List<TournamentModel>,
                        TreeMap<TournamentModel, List<MatchModel>>> { tournamentList, matchList, tournamentListByDay ->
                    val arrayMap: ArrayMap<TournamentModel, List<MatchModel>> = ArrayMap()
                    val dayTournaments = tournamentList.filter {
                        it in tournamentListByDay
                    }
                    dayTournaments.forEach { tournament ->
                        val listMatchTemp: ArrayList<MatchModel> = ArrayList()
                        matchList.forEach { match ->
                            when (tournament.id == match.tournament?.id) {
                                true -> listMatchTemp.add(match)
                                else -> {}
                            }
                        }
                        when (listMatchTemp.isNotEmpty()) {
                            true -> arrayMap[tournament] = listMatchTemp
                            false -> arrayMap[tournament] = ArrayList()
                        }
                    }
                    // tournaments ordered by descending priority
                    return@Function3 TreeMap<TournamentModel, List<MatchModel>>(Comparator { p0, p1 -> p1.priority.compareTo(p0.priority).let { if (it != 0) it else p0.id.toString().compareTo(p1.id.toString()) } }).apply {
                        putAll(arrayMap)
                    }
                }
        )
    }

    /**
     * Combines the category's tournaments with the live request. A list result is grouped by
     * tournament; any other result is passed on as a Long, which the timer observer treats as the
     * closest match time.
     */
    fun getLiveMatchListData(categoryId: Int, option: HashMap<String, String>): Observable<Any> {
        return Observable.combineLatest(
                tournamentRepository.getTournamentList(categoryId),
                matchRepository.getLiveMatchList(categoryId, option),
                BiFunction<List<TournamentModel>, Any, Any> { tournamentList, result ->
                    return@BiFunction when (result) {
                        is List<*> -> {
                            val arrayMap: ArrayMap<TournamentModel, List<MatchModel>> = ArrayMap()
                            // Unlike the dated helpers, every category tournament is checked with
                            // no day filter, and tournaments without live matches get no entry, so
                            // an empty map means no live matches at all.
                            tournamentList.forEach { tournament ->
                                val listMatchTemp: ArrayList<MatchModel> = ArrayList()
                                // Each element is cast to MatchModel; an element of another type
                                // throws here, and the error reaches the timer observer's onError.
                                result.forEach { match ->
                                    when (tournament.id == (match as MatchModel).tournament?.id) {
                                        true -> listMatchTemp.add(match)
                                        else -> {}
                                    }
                                }
                                when (listMatchTemp.isNotEmpty()) {
                                    true -> arrayMap[tournament] = listMatchTemp
                                    else -> {}
                                }
                            }
                            // tournaments ordered by descending priority
                            TreeMap<TournamentModel, List<MatchModel>>(Comparator { p0, p1 -> p1.priority.compareTo(p0.priority).let { if (it != 0) it else p0.id.toString().compareTo(p1.id.toString()) } }).apply {
                                putAll(arrayMap)
                            }
                        }
                        // otherwise the closest match time
                        else -> result as Long
                    }
                }
        )
    }
}
