/*
 * Loads kinds of sports by running a GraphQL query through Apollo, turning its watcher into an Rx
 * Single and mapping the response's sports field to domain models.
 */
package com.valvorix.betting.kinds_of_sports.domain.repository

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.KindsOfSportsMainInfoQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.kinds_of_sports.data.mapper.KindsOfSportsDataMapper
import com.valvorix.betting.kinds_of_sports.data.repository.KindsOfSportsRepository
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel

import io.reactivex.Single

internal class KindsOfSportsRepositoryImpl(
    private val service: ApolloClient,
    private val kindsOfSportsDataMapper: KindsOfSportsDataMapper
) : KindsOfSportsRepository {

    /**
     * The sports field is read with a safe call, so the mapper gets null when the response carries
     * no data.
     */
    override fun loadKindsOfSports(): Single<List<KindOfSportModel>> =
        Rx2ApolloExtension
            .from(service.query(KindsOfSportsMainInfoQuery()).watcher())
            .map { kindsOfSportsDataMapper.transform(list = it.data?.sports) }
}
