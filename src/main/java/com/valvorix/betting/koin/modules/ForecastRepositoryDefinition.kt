/*
 * Koin definition that assembles the forecast repository from the scope's Apollo GraphQL client,
 * preference utilities and five data mappers. Each dependency is fetched from the given scope only
 * when invoke runs, so each must be resolvable there or creation fails. The parameters holder is
 * unused.
 */
package com.valvorix.betting.koin.modules

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.forecasts.data.mapper.ForecastModelDataMapper
import com.valvorix.betting.forecasts.data.repository.ForecastRepositoryImpl
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.kinds_of_sports.data.mapper.KindsOfSportsDataMapper
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.match.data.mapper.PopularOddsDataMapper
import com.valvorix.betting.rb.data.mapper.BooksRatingsMapper
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForecastRepositoryDefinition : Function2<Scope, ParametersHolder, ForecastRepository> {

    /**
     * PreferenceUtils is looked up twice, once for preferenceUtils and once for utils, so both
     * receive whatever the scope resolves for that type.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ForecastRepositoryImpl(
        service = scope.get<ApolloClient>(),
        preferenceUtils = scope.get<PreferenceUtils>(),
        forecastModelMapper = scope.get<ForecastModelDataMapper>(),
        pageInfoModelDataMapper = scope.get<PageInfoModelDataMapper>(),
        booksMapper = scope.get<BooksRatingsMapper>(),
        popularOddsDataMapper = scope.get<PopularOddsDataMapper>(),
        kindsOfSportsDataMapper = scope.get<KindsOfSportsDataMapper>(),
        utils = scope.get<PreferenceUtils>()
    )
}
