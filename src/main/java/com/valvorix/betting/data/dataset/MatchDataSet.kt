/*
 * Contract for the match data source. Each call returns an RxJava Observable of an ApiResponse
 * that wraps match lists, a single match, statistics or goal events. Extra query filters travel in
 * a string-to-string map.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.entity.EventEntity
import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.entity.MatchStatisticEntity
import com.valvorix.betting.data.entity.MatchTeamsStatisticEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable
import java.util.HashMap

interface MatchDataSet {

    fun getMatchList(
        tournamentId: String, params: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    /**
     * Takes the tournament id as an Int, while getMatchList takes it as a String.
     */
    fun getMatchListByIds(
        tournamentId: Int,
        params: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    /**
     * Adds a sport id to the tournament scope, on top of the usual filters.
     */
    fun getMatchListWithOdds(
        tournamentId: String,
        sportId: Int,
        params: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    /**
     * Scoped by both a team id and a tournament id.
     */
    fun getHistoryMatchList(
        teamId: String,
        tournamentId: String,
        params: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    /**
     * Takes a HashMap rather than a Map, so callers must pass a hash map.
     */
    fun getLiveMatchList(
        sportId: Int,
        params: HashMap<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    fun getMatch(matchId: String, params: Map<String, String>): Observable<ApiResponse<MatchEntity>>

    fun getMatchStatistic(matchId: String): Observable<ApiResponse<MatchStatisticEntity>>

    /**
     * Also requires a HashMap for its filters, unlike getMatch.
     */
    fun getMatchTeamsStatistic(matchId:String, params: HashMap<String,String>): Observable<ApiResponse<MatchTeamsStatisticEntity>>

    /**
     * Returns event entities for the match, not match entities.
     */
    fun getGoalList(matchId: String, params: Map<String, String>): Observable<ApiResponse<List<EventEntity>>>
}
