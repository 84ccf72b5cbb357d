/*
 * Implements MatchDataSet over the Api. Each method forwards its arguments to the Api method of
 * the same name and returns that Observable unchanged. Several methods also fill in fixed filter
 * arguments that callers of this class cannot set, so those filters are decided here rather than
 * upstream. No state is kept between calls, so the methods can be called in any order.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.dataset.MatchDataSet
import com.valvorix.betting.data.entity.EventEntity
import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.entity.MatchStatisticEntity
import com.valvorix.betting.data.entity.MatchTeamsStatisticEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

import java.util.HashMap

class CloudMatchDataSet(private val api: Api) : MatchDataSet {

    override fun getMatchListByIds(
        categoryId: Int,
        options: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>> {
        return api.getMatchListByIds(categoryId, options)
    }

    override fun getMatchListWithOdds(
        date: String,
        categoryId: Int,
        options: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>> {
        // tourIds and betsIds are always sent as the literal "default"; only the date, the
        // category and the options come from the caller.
        return api.getMatchListWithOdds(
            date = date, categoryId = categoryId,
            options = options,
            tourIds = "default",
            betsIds = "default"
        )
    }

    override fun getHistoryMatchList(
        homeTeamId: String,
        awayTeamId: String,
        options: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>> {
        return api.getHistoryMatchList(
            homeTeamId = homeTeamId, awayTeamId = awayTeamId,
            options = options
        )
    }

    /**
     * Options must be a HashMap here, while most other methods in this class accept any Map.
     */
    override fun getMatchTeamsStatistic(
        matchId: String,
        options: HashMap<String, String>
    ): Observable<ApiResponse<MatchTeamsStatisticEntity>> {
        return api.getMatchTeamsStatistic(
            matchId = matchId,
            options = options
        )
    }

    override fun getGoalList(
        matchId: String,
        options: Map<String, String>
    ): Observable<ApiResponse<List<EventEntity>>> {
        return api.getGoalList(matchId = matchId, options = options)
    }

    override fun getMatch(
        matchId: String,
        options: Map<String, String>
    ): Observable<ApiResponse<MatchEntity>> {
        return api.getMatch(matchId = matchId, options = options)
    }

    /**
     * Unlike the other methods, this one takes no options map, so no extra query parameters reach
     * this call.
     */
    override fun getMatchStatistic(matchId: String): Observable<ApiResponse<MatchStatisticEntity>> {
        return api.getMatchStatistic(matchId = matchId)
    }

    override fun getMatchList(
        date: String,
        options: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>> {
        // There is no categoryId parameter here: category 208 is always sent, together with
        // "default" for the tour, bet and country filters. getMatchListWithOdds takes a
        // caller-chosen categoryId but sends no contriesId.
        return api.getMatchList(
            date = date, categoryId = 208,
            options = options,
            tourIds = "default",
            betsIds = "default",
            contriesId = "default"
        )
    }

    /**
     * Takes a HashMap named option, matching the MatchDataSet signature, and passes it to the Api
     * as options. betsIds, oddsIds and tourIds are fixed to "default".
     */
    override fun getLiveMatchList(
        categoryId: Int,
        option: HashMap<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>> {
        return api.getLiveMatchList(
            categoryId = categoryId,
            options = option,
            betsIds = "default",
            oddsIds = "default",
            tourIds = "default"
        )
    }
}
