package com.valvorix.betting.repository

import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OperationResult
import io.reactivex.Single

/**
 * Match lists for the calendar, forecasts and chats. The Int ids use -1 for "none" or "all", as
 * the parameter docs state. getMatchesForChats defaults params to include team and odds, so a
 * caller passing its own map must list these itself if it still needs them.
 */
interface TeaserMatchesRepository {

    /**
     * Get matches for a particular month
     *
     * @param year year for which the matches are requested
     * @param month month for which the matches are requested
     */
    fun getMatchesForCalendar(year: Int, month: Int): Single<List<MatchModel>>

    /**
     * Get forecasts types and forecasts matches
     *
     * @param teamId Id team user favorites (-1 if no favorite)
     * @param tournamentId Id tournament user favorites (-1 if no favorite)
     * @param seasonId Id season if id tournament (-1 if id tournament == -1)
     * @param needExpired if true matches relevant +1 month, if false,  matches over today + week
     */
    fun getMatchesForAllForecasts(teamId: Int, tournamentId: Int, seasonId: Int, needExpired: Boolean): Single<TeaserMatchesModel>

    /**
     * Get matches for chats list
     *
     * @param tournamentId id of selected tournament (-1 means all tournaments)
     * @param seasonId id of tournament season (-1 means all tournaments seasons)
     * @param countFinished matches needs to get
     * @param params map of params (include odds,team by default)
     */
    suspend fun getMatchesForChats(
        tournamentId: Int,
        seasonId: Int,
        countFinished: Int,
        params: Map<String, String> = mapOf("include" to "team,odds")
    ): OperationResult<List<MatchChatModel>>
}
