/*
 * Supplies a RatingRepository as a Koin definition. It ignores any injection parameters and passes
 * the scope's ApolloClient and PreferenceUtils, in that order, to RatingRepositoryImpl.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.users_rating.data.repository.RatingRepositoryImpl
import com.valvorix.betting.users_rating.domain.repository.RatingRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RatingRepositoryFactory : Function2<Scope, ParametersHolder, RatingRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): RatingRepository {
        // The object keeps no instance itself, so each invocation constructs a new repository.
        return RatingRepositoryImpl(
            scope.get<ApolloClient>(),
            scope.get<PreferenceUtils>()
        )
    }
}
