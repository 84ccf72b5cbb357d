/*
 * Registers the kinds-of-sports feature in Koin: the GraphQL-backed repository and its mapper are
 * single shared instances, and each interactor request gets a new object wrapping that repository.
 */
package com.valvorix.betting.kinds_of_sports.presentation.koin

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.kinds_of_sports.data.mapper.KindsOfSportsDataMapper
import com.valvorix.betting.kinds_of_sports.data.repository.KindsOfSportsRepository
import com.valvorix.betting.kinds_of_sports.domain.interactor.KindOfSportsInteractor
import com.valvorix.betting.kinds_of_sports.domain.interactor.KindOfSportsInteractorImpl
import com.valvorix.betting.kinds_of_sports.domain.repository.KindsOfSportsRepositoryImpl
import org.koin.dsl.module

val kindsOfSportsModule = module {

    // ApolloClient must be defined in another module loaded into the same container, or this
    // lookup fails on first use.
    single<KindsOfSportsRepository> { KindsOfSportsRepositoryImpl(get<ApolloClient>(), get<KindsOfSportsDataMapper>()) }

    factory<KindOfSportsInteractor> { KindOfSportsInteractorImpl(get<KindsOfSportsRepository>()) }

    single<KindsOfSportsDataMapper> { KindsOfSportsDataMapper() }
}
