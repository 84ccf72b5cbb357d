/*
 * Builds the blog RecommenderRepository from the Koin scope's ApolloClient, PreferenceUtils and
 * BlogPostModelDataMapper. The ParametersHolder is unused.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.blog.data.mapper.BlogPostModelDataMapper
import com.valvorix.betting.blog.data.repository.RecommenderRepositoryImpl
import com.valvorix.betting.blog.domain.repository.RecommenderRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecommenderRepositoryFactory : Function2<Scope, ParametersHolder, RecommenderRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): RecommenderRepository {
        // Here the mapper comes last, after PreferenceUtils. Each factory follows its own
        // constructor's parameter order, so the sibling factories are no guide.
        return RecommenderRepositoryImpl(
            scope.get<ApolloClient>(),
            scope.get<PreferenceUtils>(),
            scope.get<BlogPostModelDataMapper>()
        )
    }
}
