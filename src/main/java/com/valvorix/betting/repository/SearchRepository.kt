/*
 * Declares search over teams, tournaments and user profiles, each capped by a limit, plus a
 * combined search. searchTeamsAndTournaments pairs the two result lists, while search takes
 * separate limits for teams, tournaments, profiles and matches and returns one
 * SearchExtendedModel.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.search.domain.model.SearchExtendedModel
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel
import io.reactivex.Single

interface SearchRepository {

    /**
     * Search teams
     */
    fun searchTeams(query: String, limit: Int): Single<List<SearchTeamModel>>

    /**
     * Search tournaments
     */
    fun searchTournaments(query: String, limit: Int): Single<List<SearchTournamentModel>>

    /**
     * Search teams and tournaments
     */
    fun searchTeamsAndTournaments(query: String, limit: Int): Single<Pair<List<SearchTeamModel>, List<SearchTournamentModel>>>

    /**
     * Search profiles
     */
    fun searchUsers(query: String, limit: Int): Single<List<SearchProfileModel>>

    /**
     * Search
     */
    fun search(query: String, teamLimit: Int, tournamentLimit: Int, profileLimit: Int, matchLimit: Int): Single<SearchExtendedModel>
}
