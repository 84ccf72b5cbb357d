/*
 * Builds an UnsubscribeRepository whose single dependency is the REST ApiRest from the Koin scope.
 * No GraphQL client, mapper or preferences are involved, and injection parameters are ignored.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.repository.UnsubscribeRepository
import com.valvorix.betting.repository.impl.UnsubscribeRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnsubscribeRepositoryFactory : Function2<Scope, ParametersHolder, UnsubscribeRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UnsubscribeRepository {
        return UnsubscribeRepositoryImpl(
            scope.get<ApiRest>()
        )
    }
}
