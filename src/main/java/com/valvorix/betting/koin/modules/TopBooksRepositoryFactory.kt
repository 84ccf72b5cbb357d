/*
 * Provides a TopBooksRepository by passing the scope's ApolloClient, BooksRatingsMapper and
 * PreferenceUtils to TopBooksRepositoryImpl. The ParametersHolder argument is never read.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.rb.data.mapper.BooksRatingsMapper
import com.valvorix.betting.repository.TopBooksRepository
import com.valvorix.betting.repository.impl.TopBooksRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopBooksRepositoryFactory : Function2<Scope, ParametersHolder, TopBooksRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): TopBooksRepository {
        // The mapper comes second here, before PreferenceUtils. This matches this constructor,
        // unlike the order used in the search and recommender factories.
        return TopBooksRepositoryImpl(
            scope.get<ApolloClient>(),
            scope.get<BooksRatingsMapper>(),
            scope.get<PreferenceUtils>()
        )
    }
}
