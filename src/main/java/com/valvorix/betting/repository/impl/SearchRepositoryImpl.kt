/*
 * Runs search queries through the GraphQL client and maps the responses into domain search models.
 * Every method wraps query(...).watcher() with Rx2ApolloExtension.from and then maps the response.
 * The combined search asks for several categories in one query, each with its own limit. The other
 * methods query one category, or teams and tournaments together. Only the combined search treats
 * missing response data as an error. The single-category methods pass possibly null lists to the
 * mapper's nullable-aware functions. The coefficient format from preferences is used only by the
 * combined search mapping.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.SearchListQuery
import com.valvorix.betting.SearchTeamQuery
import com.valvorix.betting.SearchTeamsAndTournamentsQuery
import com.valvorix.betting.SearchTournamentQuery
import com.valvorix.betting.SearchUserQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.SearchDataMapper
import com.valvorix.betting.repository.SearchRepository
import com.valvorix.betting.search.domain.model.SearchExtendedModel
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

class SearchRepositoryImpl(
    private val service: ApolloClient,
    private val preferenceUtils: PreferenceUtils,
    private val mapper: SearchDataMapper
) : SearchRepository {

    /**
     * The parameter names differ from the query fields: limitPredictions fills users and
     * limitThreads fills matches. Null data becomes a ServerException carrying this repository's
     * class string, because this inside the lambda still refers to the repository.
     */
    override fun search(
        query: String,
        limitTeams: Int,
        limitTournaments: Int,
        limitPredictions: Int,
        limitThreads: Int): Single<SearchExtendedModel> =
        Rx2ApolloExtension.from(
            service.query(
                SearchListQuery(
                    query = query,
                    teams = limitTeams,
                    tournaments = limitTournaments,
                    users = limitPredictions,
                    matches = limitThreads
                ))
                .watcher())
            .flatMap { response ->
                response.data?.let { data ->
                    Single.just(mapper.transform(data, preferenceUtils.getCoeffWriteType()))
                } ?: Single.error(ServerException(this.javaClass.toString()))
            }

    override fun searchTeams(query: String, limit: Int): Single<List<SearchTeamModel>> {
        // A null at data, teams or list reaches transformSearchListNullable as null rather than
        // failing the Single.
        return Rx2ApolloExtension.from(service.query(
            SearchTeamQuery(query, limit)
        ).watcher()).map { response ->
            mapper.teamMapper.transformSearchListNullable(response.data?.teams?.list)
        }
    }

    override fun searchTournaments(query: String, limit: Int): Single<List<SearchTournamentModel>> {
        // As with teams, a missing tournaments list is handed to the mapper as null, not turned
        // into an error.
        return Rx2ApolloExtension.from(service.query(
            SearchTournamentQuery(query, limit)
        ).watcher()).map { response ->
            mapper.tournamentMapper.transformListNullableSearch(response.data?.tournaments?.list)
        }
    }

    override fun searchTeamsAndTournaments(query: String, limitTeamsAndTournament: Int) =
        Rx2ApolloExtension.from(service.query(SearchTeamsAndTournamentsQuery(
            query = query,
            teams = limitTeamsAndTournament,
            tournaments = limitTeamsAndTournament
        ))
            .watcher())
            .map {
                response -> mapper.transform(response.data)
            }

    override fun searchUsers(query: String, limit: Int): Single<List<SearchProfileModel>> {
        // Users come through the userMapper's nullable list function, so an absent list is left to
        // the mapper.
        return Rx2ApolloExtension.from(service.query(
            SearchUserQuery(query, limit)
        ).watcher()).map { response ->
            mapper.userMapper.transformListSearchNullable(response.data?.users?.list)
        }
    }

}
