/*
 * Assembles a MatchRepository that gets both the REST API and the Apollo GraphQL client, plus two
 * mappers, a REST match source and preferences, all resolved from the Koin scope. Lookups go into
 * locals first and then reach the constructor in its own order, which differs from the lookup
 * order.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.data.dataset.impl.CloudMatchDataSet
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.data.net.source.match.NetworkRestMatchSource
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.match.data.mapper.PopularOddsDataMapper
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.impl.MatchRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchRepositoryFactory : Function2<Scope, ParametersHolder, MatchRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): MatchRepository {
        val rest = scope.get<ApiRest>()
        val client = scope.get<ApolloClient>()
        val source = scope.get<NetworkRestMatchSource>()
        val oddsMapper = scope.get<PopularOddsDataMapper>()
        val utils = scope.get<PreferenceUtils>()
        val matchMapper = scope.get<MatchModelDataMapper>()
        // CloudMatchDataSet is built here around the scope's Api instead of being taken from Koin,
        // so each call creates a new one. The other six arguments go in the order rest, client,
        // oddsMapper, source, utils, matchMapper.
        return MatchRepositoryImpl(
            rest,
            client,
            oddsMapper,
            source,
            utils,
            matchMapper,
            CloudMatchDataSet(scope.get<Api>())
        )
    }
}
