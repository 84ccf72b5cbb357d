/*
 * Loads one match and keeps its screen in step with it. getMatch takes a football path, which also
 * binds both teams' favorites flags and then fetches players and events, or a simpler path for
 * other sports. The loaded MatchModel, the two nullable favorites flags and the current match id
 * are shared state that later calls read, so getMatch must run before reloadData, timer polling or
 * favorites clicks. Favorites flags stay null until a load or reload reports them, and while null,
 * clicks and change checks do nothing. Each subscription is built inside a launch block that
 * returns its Disposable.
 */
package com.valvorix.betting.match.presentation.screen.main

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.interactor.match.main.MatchInteractor
import com.valvorix.betting.match.domain.interactor.match.players_and_events.MatchPlayersAndEventsInteractor
import com.valvorix.betting.match.domain.model.PlayersAndEventsStatisticModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MatchPresenterImpl(
    private val nonFootballMatch: Boolean,
    private val matchInteractor: MatchInteractor,
    private val playersAndEventsInteractor: MatchPlayersAndEventsInteractor,
    private val view: MatchView
) : MatchPresenter {

    override val disposables = CompositeDisposable()

    /**
     * True from getMatch until the load finishes or fails. The non-football path clears it in
     * doOnTerminate, and the football path clears it in both subscribe callbacks.
     */
    private var loading = false

    private lateinit var matchModel: MatchModel
    /**
     * Null means the status is unknown. The control is then hidden and clicks on that side are
     * ignored.
     */
    private var homeTeamFavoritesStatus: Boolean? = null
    private var awayTeamFavoritesStatus: Boolean? = null

    /**
     * Each timer tick queries this id, so a later getMatch with another id changes what a running
     * poll fetches.
     */
    private lateinit var currentMatchId: String

    override fun getMatch(matchId: String, reload: Boolean) {
        currentMatchId = matchId
        loading = true
        if (nonFootballMatch) loadNotFootballMatch(reload) else loadFootballMatch(reload)
    }

    override fun reloadData() {
        // A reload requested while a load is still running is dropped rather than queued.
        if (loading) return
        getMatch(currentMatchId, true)
    }

    // Polls updates for the current match every 30 seconds
    override fun getMatchByTimer(matchId: String) = launch {
        // The first tick comes after 30 seconds, not at once. switchMap drops an unfinished update
        // request when the next tick arrives. Any error ends the interval stream, so polling stops
        // until getMatchByTimer is called again.
        val disposable = Observable.interval(30L, TimeUnit.SECONDS, Schedulers.io())
            .switchMap {
                matchInteractor.getMatchUpdates(currentMatchId, nonFootballMatch)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ matchModel ->
                this.matchModel = matchModel
                view.onMatch(matchModel)
            }, { throwable ->
                view.matchByTimerError()
                AppLogger.error(throwable)
            })
        disposable
    }

    override fun checkForFavoritesTeamsUpdates() {
        // This runs only after a match has loaded and both flags are known. It rebinds only the
        // sides whose fresh status differs from the cached one: cached home true with fresh home
        // false rebinds home only.
        if (!this::matchModel.isInitialized ||
            awayTeamFavoritesStatus == null ||
            homeTeamFavoritesStatus == null
        ) return
        launch {
            // A missing team id is passed to the interactor as an empty string.
            val homeId = matchModel.homeTeam?.teamId ?: ""
            val awayId = matchModel.awayTeam?.teamId ?: ""
            val disposable =
                matchInteractor.getFavoritesTeamsStatuses(homeId, awayId)
                    .subscribeIoObserveMain()
                    .subscribe({ (homeTeamFavoritesModel, awayTeamFavoritesModel) ->
                        if (awayTeamFavoritesModel != awayTeamFavoritesStatus)
                            bindAwayTeamFavorites(awayTeamFavoritesModel)
                        if (homeTeamFavoritesModel != homeTeamFavoritesStatus)
                            bindHomeTeamFavorites(homeTeamFavoritesModel)
                    }, { throwable ->
                        AppLogger.error(throwable)
                    })
            disposable
        }
    }

    override fun homeTeamFavoritesClick() {
        val home = matchModel.homeTeam
        home?.teamId?.let { id ->
            when (homeTeamFavoritesStatus) {
                null -> return@let
                true -> removeTeamFromFavorites(id, true)
                false -> addTeamToFavorites(id, true)
            }
        }
    }

    override fun awayTeamFavoritesClick() {
        val away = matchModel.awayTeam
        away?.teamId?.let { id ->
            when (awayTeamFavoritesStatus) {
                null -> return@let
                true -> removeTeamFromFavorites(id, false)
                false -> addTeamToFavorites(id, false)
            }
        }
    }

    override fun reloadFavorites() {
        if (!this::matchModel.isInitialized) return
        launch {
            val awayId = matchModel.awayTeam?.teamId ?: ""
            val homeId = matchModel.homeTeam?.teamId ?: ""
            val disposable =
                matchInteractor.loadFavoritesAndCheckTeams(awayId, homeId)
                    .subscribeIoObserveMain()
                    .subscribe({
                        bindAwayTeamFavorites(it.first)
                        bindHomeTeamFavorites(it.second)
                    }, { throwable ->
                        AppLogger.error(throwable)
                    })
            disposable
        }
    }

    /**
     * The toggle is optimistic. doOnSubscribe shows "not favorite" before the request, and the
     * error path restores true. Only success stores the new flag and sends analytics, so the
     * cached flag keeps its old value until the server confirms.
     */
    private fun removeTeamFromFavorites(teamId: String, homeTeam: Boolean) = launch {
        val disposable =
            matchInteractor.removeTeamFromFavorites(teamId)
                .subscribeIoObserveMain()
                .doOnSubscribe { showTeamFavoritesStatus(homeTeam, false) }
                .subscribe({ favoritesStatusChanged(homeTeam, false) }, {
                    showTeamFavoritesStatus(homeTeam, true)
                    handleChangeFavoritesTeam(it)
                })
        disposable
    }

    /**
     * Mirrors removeTeamFromFavorites with the opposite values: it shows true first and restores
     * false on failure.
     */
    private fun addTeamToFavorites(teamId: String, homeTeam: Boolean) = launch {
        val disposable =
            matchInteractor.addTeamInFavorites(teamId)
                .subscribeIoObserveMain()
                .doOnSubscribe { showTeamFavoritesStatus(homeTeam, true) }
                .subscribe({ favoritesStatusChanged(homeTeam, true) }, {
                    showTeamFavoritesStatus(homeTeam, false)
                    handleChangeFavoritesTeam(it)
                })
        disposable
    }

    private fun showTeamFavoritesStatus(homeTeam: Boolean, status: Boolean) {
        if (homeTeam) view.setHomeTeamFavoritesStatus(status)
        else view.setAwayTeamFavoritesStatus(status)

    }

    /**
     * Stores the confirmed flag, then reports the team id, or an empty string when it is absent,
     * together with the new status.
     */
    private fun favoritesStatusChanged(homeTeam: Boolean, status: Boolean) {
        if (homeTeam) homeTeamFavoritesStatus = status
        else awayTeamFavoritesStatus = status
        val teamId = (if (homeTeam) matchModel.homeTeam else matchModel.awayTeam)?.teamId
        view.sendFavoritesAnalytics(teamId ?: "", status)
    }

    /**
     * A null status hides the home control instead of showing a state, and it also makes later
     * home clicks no-ops.
     */
    private fun bindHomeTeamFavorites(status: Boolean?) {
        homeTeamFavoritesStatus = status
        status?.let { view.setHomeTeamFavoritesStatus(it) } ?: view.hideHomeTeamFavoritesStatus()
    }

    private fun bindAwayTeamFavorites(status: Boolean?) {
        awayTeamFavoritesStatus = status
        status?.let { view.setAwayTeamFavoritesStatus(it) } ?: view.hideAwayTeamFavoritesStatus()
    }

    private fun handleChangeFavoritesTeam(throwable: Throwable) {
        AppLogger.error(throwable)
        // A not-authenticated failure opens the auth prompt tagged as a team subscription. Any
        // other failure shows a generic error.
        if (throwable is NotAuthException) {
            view.showNotAuth(AnalyticsAuthInitiator.SUBSCRIPTION_TO_TEAM)
        } else view.showError()
    }

    private fun loadNotFootballMatch(reload: Boolean) = launch {
        val disposable =
            matchInteractor.getMatch(currentMatchId, nonFootballMatch)
                .subscribeIoObserveMain()
                .doOnTerminate { loading = false }
                .subscribe({
                    matchModel = it.matchModel
                    view.onMatch(matchModel)
                    if (reload) view.reloadSuccess()
                }, {
                    AppLogger.error(it)
                    view.showErrorDataLoad()
                })
        disposable
    }

    private fun loadFootballMatch(reload: Boolean) = launch {
        val disposable =
            matchInteractor.getMatch(currentMatchId, nonFootballMatch).singleOrError()
                .subscribeIoObserveMain()
                .doOnSuccess { (match, homeTeamFavorites, awayTeamFavorites) ->
                    matchModel = match
                    view.onMatch(match)
                    bindAwayTeamFavorites(awayTeamFavorites)
                    bindHomeTeamFavorites(homeTeamFavorites)
                }
                .flatMap { mapFootballMatchResult(it.matchModel) }
                .subscribe({
                    handlePlayersAndEventsResult(reload, it)
                    loading = false
                }, {
                    AppLogger.error(it)
                    view.showErrorDataLoad()
                    loading = false
                })
        disposable
    }

    private fun handlePlayersAndEventsResult(
        reload: Boolean,
        model: PlayersAndEventsStatisticModel
    ) {
        // reloadSuccess fires even when the statistics are empty. The tab appears only for
        // non-empty statistics and a non-null state.
        if (reload) view.reloadSuccess()
        if (!model.isEmpty()) {
            matchModel.state?.let { view.showEventsAndPlayersTab(it, matchModel) }
        }
    }

    /**
     * A live or ended match loads players and events, and any other state, including null, loads
     * only players. Both calls read the matchModel field, which doOnSuccess has already set to the
     * same object passed in as model.
     */
    private fun mapFootballMatchResult(model: MatchModel) = if (
        model.state == MatchStateEnum.MATCH_LIVE || model.state == MatchStateEnum.MATCH_ENDED
    ) playersAndEventsInteractor.loadMatchPlayersAndEvents(matchModel).subscribeIoObserveMain()
    else playersAndEventsInteractor.getMatchPlayers(matchModel).subscribeIoObserveMain()

}
