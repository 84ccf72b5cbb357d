/*
 * Builds a ComplaintRepository from three dependencies that Koin resolves from the given scope: an
 * ApolloClient, a ComplaintDataMapper and PreferenceUtils.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.mapper.ComplaintDataMapper
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.impl.ComplaintRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComplaintRepositoryFactory : Function2<Scope, ParametersHolder, ComplaintRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ComplaintRepository {
        // The arguments are positional, so their order must match the ComplaintRepositoryImpl
        // constructor. The ParametersHolder is never read, so parameters given at injection time
        // have no effect.
        return ComplaintRepositoryImpl(
            scope.get<ApolloClient>(),
            scope.get<ComplaintDataMapper>(),
            scope.get<PreferenceUtils>()
        )
    }
}
