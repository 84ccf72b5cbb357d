package com.valvorix.betting.repository

import com.valvorix.betting.forecasts.domain.model.PopularOddsModelNew
import com.valvorix.betting.match.domain.model.LineupsData
import com.valvorix.betting.match.domain.model.MatchStatisticModel
import com.valvorix.betting.match.domain.model.MatchStatisticTotalGoalsModel
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.model.EventModel
import com.valvorix.betting.model.MatchEventModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OperationResult
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap

/**
 * Match data. getMatch and getMatchCoroutine take the same arguments; the coroutine form reports
 * failure as an Error value inside OperationResult rather than through a stream error.
 * Non-football matches use a separate call with a nullable modelClassId. getMatchTeamsStatistic
 * alone requires a HashMap for params, not any Map, so callers holding a read-only Map must copy
 * it first.
 */
interface MatchRepository {

    /**
     * Get match
     */
    fun getMatch(matchId: String, params: Map<String, String>): Observable<MatchModel>

    /**
     * Get match
     * @see MatchRepository.getMatch
     * @return OperationResult value is Success<MatchModel> if success, or Error if error
     */
    @Suppress("DeferredIsResult")
    suspend fun getMatchCoroutine(matchId: String, params: Map<String, String>): OperationResult<MatchModel>

    /**
     * Get non football match
     */
    fun getNonFootballMatch(matchId: String, modelClassId: Int?): Single<MatchModel>

    /**
     * Get history match list
     */
    fun getHistoryMatchList(teamId: String, matchId: String, params: Map<String, String>): Observable<List<MatchModel>>

    /**
     * Get match teams statistic
     */
    fun getMatchTeamsStatistic(matchId: String, params: HashMap<String, String>): Observable<MatchTeamsStatisticModel>

    /**
     * Get last matches lineup
     */
    fun getLastMatchesLineUp(teamId: String, tournamentId: String, seasonId: String, matchId: String): Single<LineupsData>

    /**
     * Get match lineup
     */
    fun getMatchLineUp(matchId: String): Single<LineupsData>

    /**
     * Get goals statistic
     */
    fun getGoalsStat(matchId: String, params: Map<String, String>): Observable<MatchStatisticTotalGoalsModel>

    /**
     * Get match statistic
     */
    fun getMatchStatistic(matchId: String): Observable<MatchStatisticModel>

    /**
     * Get match events
     */
    fun getMatchEvents(matchId: String, params: Map<String, String>): Single<List<MatchEventModel>>

    /**
     * Get match popular odds
     */
    fun getMatchPopularOdds(matchId: String): Single<List<PopularOddsModelNew>>

    /**
     * The old REST match lists and goal list, as the old match list, favorites and match screens'
     * presenters call them.
     */
    fun getMatchList(date: String, options: Map<String, String>): Observable<List<MatchModel>>

    fun getMatchListWithOdds(date: String, categoryId: Int, options: Map<String, String>): Observable<List<MatchModel>>

    /**
     * Emits the live List<MatchModel>, or, when nothing is live, the server's time till the next
     * match (a Long).
     */
    fun getLiveMatchList(categoryId: Int, options: HashMap<String, String>): Observable<Any>

    fun getMatchListByIds(categoryId: Int, options: Map<String, String>): Observable<List<MatchModel>>

    fun getGoalList(matchId: String, options: Map<String, String>): Observable<List<EventModel>>
}
