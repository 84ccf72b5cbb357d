/*
 * Koin definition that builds the settings repository from the ApiRest REST client and the Apollo
 * GraphQL client, plus PreferenceUtils and SettingsDataMapper, all resolved from the given scope.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.mapper.SettingsDataMapper
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.impl.SettingsRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    /**
     * The explicit SettingsRepository return type shows direct callers of invoke only the
     * interface. The parameters holder is unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsRepository = SettingsRepositoryImpl(
        api = scope.get<ApiRest>(),
        service = scope.get<ApolloClient>(),
        utils = scope.get<PreferenceUtils>(),
        mapper = scope.get<SettingsDataMapper>()
    )
}
