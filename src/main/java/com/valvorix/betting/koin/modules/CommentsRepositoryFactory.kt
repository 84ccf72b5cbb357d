/*
 * Builds a CommentsRepository for Koin. The object has the JVM shape of a Koin definition: it
 * takes a Scope and a ParametersHolder and returns an instance. It ignores the parameters and
 * passes the scope's ApolloClient and PreferenceUtils to CommentsRepositoryImpl.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.repository.CommentsRepository
import com.valvorix.betting.repository.impl.CommentsRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommentsRepositoryFactory : Function2<Scope, ParametersHolder, CommentsRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CommentsRepository {
        return CommentsRepositoryImpl(
            scope.get<ApolloClient>(),
            scope.get<PreferenceUtils>()
        )
    }
}
