/*
 * Creates a SearchRepository from the scope's ApolloClient, PreferenceUtils and SearchDataMapper,
 * resolved by Koin on each invocation. Injection parameters are ignored.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.mapper.SearchDataMapper
import com.valvorix.betting.repository.SearchRepository
import com.valvorix.betting.repository.impl.SearchRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchRepositoryFactory : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SearchRepository {
        // Each scope.get fails if Koin has no definition for that type. All three dependencies
        // must therefore be registered before a SearchRepository is requested.
        return SearchRepositoryImpl(
            scope.get<ApolloClient>(),
            scope.get<PreferenceUtils>(),
            scope.get<SearchDataMapper>()
        )
    }
}
