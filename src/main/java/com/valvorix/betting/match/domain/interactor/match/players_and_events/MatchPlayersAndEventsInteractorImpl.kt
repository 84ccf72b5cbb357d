/*
 * Builds the players-and-events content of a match screen from MatchRepository data and keeps the
 * last built result in memory. loadMatchPlayersAndEvents fetches events and lineups together.
 * getMatchPlayers fetches lineups only and falls back from the confirmed lineup to the probable
 * one, then to the teams' last matches. Both paths turn raw team lists into home/away rows through
 * the split, sort and pair helpers. Both overwrite the cached model on success and reset it to
 * empty on error. getPreloadedData then replays that cached model as a list of its non-empty
 * items, so it reflects whichever load finished last.
 */
package com.valvorix.betting.match.domain.interactor.match.players_and_events

import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.model.LineupsData
import com.valvorix.betting.match.domain.model.PlayersAndEventsStatisticModel
import com.valvorix.betting.match.domain.model.item.LastMatchLineUpWidgetItem
import com.valvorix.betting.match.domain.model.item.MatchEventsItem
import com.valvorix.betting.match.domain.model.item.MatchLineUpWidgetItem
import com.valvorix.betting.match.domain.model.item.ProbableMatchLineUpWidgetItem
import com.valvorix.betting.match.domain.model.lineup.main.LineupModel
import com.valvorix.betting.match.domain.model.lineup.main.MatchLineupWidgetModel
import com.valvorix.betting.match.domain.model.lineup.main.PlayerLineupModel
import com.valvorix.betting.match.domain.model.lineup.probable.MatchProbableLineupWidgetModel
import com.valvorix.betting.match.domain.model.lineup.probable.ProbableLineupModel
import com.valvorix.betting.match.domain.model.lineup.probable.ProbablePlayerLineupModel
import com.valvorix.betting.model.MatchEventModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.repository.MatchRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * One mutable field is shared by all three public methods: getPreloadedData reads it and the two
 * load methods write it, so one instance serves repeated loads.
 */
class MatchPlayersAndEventsInteractorImpl(private val repository: MatchRepository) : MatchPlayersAndEventsInteractor {
    /**
     * Starts empty, so getPreloadedData before any load emits an empty list; each load replaces it
     * wholesale, so fields the latest load does not pass take the model's defaults.
     */
    private var playersAndEventsStatisticModel: PlayersAndEventsStatisticModel =
        PlayersAndEventsStatisticModel()

    /**
     * The callable runs at subscription time, so the list reflects the cache at that moment, not
     * when this method was called; items keep this fixed order and empty ones are skipped.
     */
    override fun getPreloadedData(): Single<List<DisplayableItem>> = Single.fromCallable {
        val statisticList = arrayListOf<DisplayableItem>()
        with(playersAndEventsStatisticModel) {
            if (!matchEvents.isEmpty()) statisticList.add(matchEvents)
            if (!matchLineup.isEmpty()) statisticList.add(matchLineup)
            if (!reserveMatchLineup.isEmpty()) statisticList.add(reserveMatchLineup)
            if (!probableMatchLineup.isEmpty()) statisticList.add(probableMatchLineup)
            if (!notPlayedLineup.isEmpty()) statisticList.add(notPlayedLineup)
            if (!lastMatchLineup.isEmpty()) statisticList.add(lastMatchLineup)
            if (!lastReserveMatchLineup.isEmpty()) statisticList.add(lastReserveMatchLineup)
        }
        return@fromCallable statisticList
    }

    override fun loadMatchPlayersAndEvents(match: MatchModel): Single<PlayersAndEventsStatisticModel> {
        // A null match id is sent as an empty string; events are requested with the extra
        // parameter map include=player.
        val loadMatchEventsSingle = repository
            .getMatchEvents(match.id ?: "", hashMapOf("include" to "player"))
            .subscribeOn(Schedulers.io())

        val loadMatchPlayersSingle = repository
            .getMatchLineUp(match.id ?: "")
            .subscribeOn(Schedulers.io())

        // Both sources are subscribed on the io scheduler, so zip runs them concurrently and
        // combines only when both succeed; an error from either fails the whole Single.
        return Single.zip(
            loadMatchEventsSingle,
            loadMatchPlayersSingle,
            { matchEvents, matchPlayersData ->
                val (mainLineup, reserveLineups) = createMatchLineup(matchPlayersData.lineupWidgetModel)
                PlayersAndEventsStatisticModel(
                    matchEvents = MatchEventsItem(handleMatchEvents(matchEvents)),
                    matchLineup = MatchLineUpWidgetItem(mainLineup),
                    reserveMatchLineup = MatchLineUpWidgetItem(reserveLineups, true)
                )
            }
        ).doOnSuccess {
            // The cache changes only once the Single is subscribed and finishes; on error it is
            // cleared so a later getPreloadedData does not replay the previous result, and the
            // error still reaches the subscriber.
            playersAndEventsStatisticModel = it
        }.doOnError { error ->
            AppLogger.error(error)
            playersAndEventsStatisticModel = PlayersAndEventsStatisticModel()
        }
    }

    /**
     * Unlike the full load, no subscribeOn is added here, so the chain runs wherever the caller or
     * repository schedules it.
     */
    override fun getMatchPlayers(match: MatchModel): Single<PlayersAndEventsStatisticModel> {
        return repository
            .getMatchLineUp(match.id ?: "")
            .flatMap { matchPlayersData ->
                var (mainLineup, reserveLineups) = if (!matchPlayersData.lineupWidgetModel.isEmpty) {
                    createMatchLineup(matchPlayersData.lineupWidgetModel)
                } else {
                    Pair(emptyList<LineupModel>(), emptyList<LineupModel>())
                }

                var (probableLineup, reserveProbableLineup) = emptyList<ProbableLineupModel>() to emptyList<ProbableLineupModel>()
                // if lineup is empty we load probable match lineup
                if (mainLineup.isEmpty() && reserveLineups.isEmpty()) {
                    // Probable data is built only when both confirmed lists are empty; if any
                    // confirmed row exists, the probable lists stay empty even when probable data
                    // was sent.
                    val probableData = createMatchProbableLineup(matchPlayersData.probableLineupWidgetModel)
                    probableLineup = probableData.first
                    reserveProbableLineup = probableData.second
                }

                // if probable match lineup is empty too, we try to load last matches lineups
                if (
                    probableLineup.isEmpty()
                    && reserveProbableLineup.isEmpty()
                    && mainLineup.isEmpty()
                    && reserveLineups.isEmpty()
                ) {
                    // Reached only when all four lists are empty; the last-match result replaces
                    // this one entirely.
                    return@flatMap loadLastMatchesLineups(matchPlayersData)
                } else {
                    // Reserve and not-played items are built with the second argument true,
                    // setting them apart from the main items of the same type.
                    return@flatMap Single.just(
                        PlayersAndEventsStatisticModel(
                            matchLineup = MatchLineUpWidgetItem(mainLineup),
                            reserveMatchLineup = MatchLineUpWidgetItem(reserveLineups, true),
                            probableMatchLineup = ProbableMatchLineUpWidgetItem(probableLineup),
                            notPlayedLineup = ProbableMatchLineUpWidgetItem(reserveProbableLineup, true)
                        )
                    )
                }
            }
            .doOnSuccess { playersAndEventsStatisticModel = it }
            .doOnError { error ->
                AppLogger.error(error)
                playersAndEventsStatisticModel =
                    PlayersAndEventsStatisticModel()
            }
    }

    /**
     * Third fallback tier: lineups of each team's last match, with per-player events cleared.
     */
    private fun loadLastMatchesLineups(data: LineupsData): Single<PlayersAndEventsStatisticModel> {
        // No one last match was held
        if (
            (data.homeTeamMatchId.isNullOrEmpty())
            && (data.awayTeamMatchId.isNullOrEmpty())
        ) {
            // With neither id there is nothing to fetch, so an empty model is emitted without a
            // repository call; if only one id is present, the other is sent as an empty string.
            return Single.just(
                PlayersAndEventsStatisticModel()
            )
        }

        return repository
            .getLastMatchesLineUp(
                data.homeTeamMatchId ?: "",
                data.homeTeamId,
                data.awayTeamMatchId ?: "",
                data.awayTeamId
            )
            .map { lastTeamsMatchesModel ->
                val (lastMainLineup, lastReserveLineup) = createMatchLineup(lastTeamsMatchesModel.lineupWidgetModel)
                PlayersAndEventsStatisticModel(
                    lastMatchLineup = LastMatchLineUpWidgetItem(removeEventsForLastMatch(lastMainLineup)),
                    lastReserveMatchLineup = LastMatchLineUpWidgetItem(removeEventsForLastMatch(lastReserveLineup), true)
                )
            }
    }

    /**
     * Cards and goals belong to the earlier match, so each player copy has them reset; null sides
     * of a row stay null, and row count and order are kept.
     */
    private fun removeEventsForLastMatch(list: List<LineupModel>): List<LineupModel> =
        list.map {
            it.copy(
                homePlayer = it.homePlayer?.copy(
                    yellowCard = false,
                    redCard = false,
                    goals = 0
                ),
                awayPlayer = it.awayPlayer?.copy(
                    yellowCard = false,
                    redCard = false,
                    goals = 0
                )
            )
        }

    /**
     * Probable squads are split by availability, not bench status: injured or suspended players go
     * to the second list, which becomes the not-played item.
     */
    private fun createMatchProbableLineup(model: MatchProbableLineupWidgetModel): Pair<List<ProbableLineupModel>, List<ProbableLineupModel>> {
        val (homeMainLineup, homeReserveMainLineup) = createProbableLineups(model.homeTeam)
        val (awayMainLineup, awayReserveMainLineup) = createProbableLineups(model.awayTeam)
        val mainLineup = createProbableLineupWidgetModels(homeMainLineup, awayMainLineup)
        val reserveLineup = createProbableLineupWidgetModels(homeReserveMainLineup, awayReserveMainLineup)
        return mainLineup to reserveLineup
    }

    private fun createProbableLineupWidgetModels(
        homeMainLineup: List<ProbablePlayerLineupModel>,
        awayMainLineup: List<ProbablePlayerLineupModel>
    ): List<ProbableLineupModel> {
        val homeSquadSize = homeMainLineup.size
        val awaySquadSize = awayMainLineup.size
        val mainLineupModel = mutableListOf<ProbableLineupModel>()
        // Rows run to the longer squad and the shorter side is padded with null; e.g. 11 home and
        // 9 away players give 11 rows, with rows at indices 9 and 10 having a null away player.
        // The three branches cover every index below the maximum, and two empty squads give an
        // empty list.
        for (i in 0 until maxOf(homeSquadSize, awaySquadSize)) {
            when {
                ((homeSquadSize > i) && (awaySquadSize > i)) ->
                    mainLineupModel.add(ProbableLineupModel(homeMainLineup[i], awayMainLineup[i]))

                ((awaySquadSize <= i) && (i < homeSquadSize)) ->
                    mainLineupModel.add(ProbableLineupModel(homeMainLineup[i], null))

                ((homeSquadSize <= i) && (i < awaySquadSize)) ->
                    mainLineupModel.add(ProbableLineupModel(null, awayMainLineup[i]))
            }
        }
        return mainLineupModel
    }

    /**
     * Both lists keep the input order; unlike createLineups, no sorting is applied.
     */
    private fun createProbableLineups(lineup: List<ProbablePlayerLineupModel>): Pair<List<ProbablePlayerLineupModel>, List<ProbablePlayerLineupModel>> {
        val mainLineup = mutableListOf<ProbablePlayerLineupModel>()
        val reserveLineup = mutableListOf<ProbablePlayerLineupModel>()

        lineup.forEach {
            if (it.injured || it.suspended) reserveLineup.add(it) else mainLineup.add(it)
        }
        return mainLineup to reserveLineup
    }

    /**
     * Same shape as createMatchProbableLineup, but the split is by onBench and both halves are
     * sorted first, so row i pairs the i-th sorted home player with the i-th sorted away player.
     */
    private fun createMatchLineup(model: MatchLineupWidgetModel): Pair<List<LineupModel>, List<LineupModel>> {
        val (homeMainLineup, homeReserveMainLineup) = createLineups(model.homeTeam)
        val (awayMainLineup, awayReserveMainLineup) = createLineups(model.awayTeam)
        val mainLineup = createLineupWidgetModels(homeMainLineup, awayMainLineup)
        val reserveLineup = createLineupWidgetModels(homeReserveMainLineup, awayReserveMainLineup)
        return mainLineup to reserveLineup
    }

    private fun createLineupWidgetModels(
        homeMainLineup: List<PlayerLineupModel>,
        awayMainLineup: List<PlayerLineupModel>
    ): List<LineupModel> {
        val homeSquadSize = homeMainLineup.size
        val awaySquadSize = awayMainLineup.size
        val mainLineupModel = mutableListOf<LineupModel>()
        // Same pairing and null padding rule as createProbableLineupWidgetModels.
        for (i in 0 until maxOf(homeSquadSize, awaySquadSize)) {
            when {
                ((homeSquadSize > i) && (awaySquadSize > i)) ->
                    mainLineupModel.add(LineupModel(homeMainLineup[i], awayMainLineup[i]))
                ((awaySquadSize <= i) && (i < homeSquadSize)) ->
                    mainLineupModel.add(LineupModel(homeMainLineup[i], null))
                ((homeSquadSize <= i) && (i < awaySquadSize)) ->
                    mainLineupModel.add(LineupModel(null, awayMainLineup[i]))
            }
        }
        return mainLineupModel
    }

    private fun createLineups(lineup: List<PlayerLineupModel>): Pair<List<PlayerLineupModel>, List<PlayerLineupModel>> {
        val mainLineup = mutableListOf<PlayerLineupModel>()
        val reserveLineup = mutableListOf<PlayerLineupModel>()

        lineup.forEach {
            if (!it.onBench) mainLineup.add(it) else reserveLineup.add(it)
        }

        // Starters and bench are sorted separately so they never mix; sortWith is stable, so
        // players with equal keys keep their repository order.
        mainLineup.sortWith(playersComparator())
        reserveLineup.sortWith(playersComparator())

        return mainLineup to reserveLineup
    }

    /**
     * Drops events whose type equals exactly "shot" (case-sensitive) and reverses the remaining
     * order; an empty list stays empty.
     */
    private fun handleMatchEvents(matchEvents: List<MatchEventModel>): List<MatchEventModel> = matchEvents
        .filter {
            it.type != "shot"
        }
        .reversed()

    /**
     * Substitution pairs are decided first: a subbed-off player sorts before a subbed-on one, e.g.
     * (subsOff, subsOn) gives -1. Any other pair, including two starters, is ordered by amplua
     * ordinal ascending. A missing team model, player or amplua counts as ordinal 0, so it sorts
     * with the first amplua value.
     */
    private fun playersComparator(): Comparator<PlayerLineupModel> =
        Comparator { player1, player2 ->
            when {
                player1.subsOff && player2.subsOn -> -1
                player1.subsOn && player2.subsOff -> 1

                else ->
                    (player1.playerTeamModel?.player?.amplua?.ordinal ?: 0) - (player2.playerTeamModel?.player?.amplua?.ordinal
                        ?: 0)
            }
        }

    private companion object
}
