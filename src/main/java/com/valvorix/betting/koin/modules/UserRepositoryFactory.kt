/*
 * Builds a UserRepository from the scope's ApolloClient, PreferenceUtils and
 * ForecastModelDataMapper, plus a CloudUserDataSet wrapping the scope's Api.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.data.dataset.impl.CloudUserDataSet
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.forecasts.data.mapper.ForecastModelDataMapper
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.repository.impl.UserRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryFactory : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UserRepository {
        // CloudUserDataSet is constructed directly instead of being resolved from Koin, so it
        // needs no Koin definition of its own and a new one is made on every call. Only Api must
        // be registered for it.
        return UserRepositoryImpl(
            scope.get<ApolloClient>(),
            scope.get<PreferenceUtils>(),
            scope.get<ForecastModelDataMapper>(),
            CloudUserDataSet(scope.get<Api>())
        )
    }
}
