/*
 * Fetches a user's followers and followed users one page at a time through Apollo GraphQL queries,
 * returned as RxJava Singles. Both methods ask for PAGE_SIZE items after the given cursor. They
 * then turn the response list and its page-info fragment into a pair, using the two mappers held
 * as fields.
 */
package com.valvorix.betting.followers.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.SubscribersListQuery
import com.valvorix.betting.SubscriptionsListQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.followers.FollowerModelDataMapper
import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.model.PageInfoModel

import io.reactivex.Single

import kotlin.Pair

class FollowersRepositoryImpl(
    private val service: ApolloClient
) : FollowersRepository {
    private val mapper = FollowerModelDataMapper()
    private val pageInfoMapper = PageInfoModelDataMapper()
    /**
     * Input.optional(after) leaves a null cursor undefined rather than sending an explicit null,
     * so a first-page request carries no cursor at all.
     */
    override fun getFollowersList(
        id: String,
        after: String?
    ): Single<Pair<List<FollowerModel>, PageInfoModel?>> =
        Rx2ApolloExtension.from(
            service.query(
                SubscribersListQuery(
                    userId = id,
                    first = Input.fromNullable(PAGE_SIZE),
                    after = Input.optional(after)
                )
            ).watcher()
        ).map { response ->
            val data = response.data
            // Each missing level of the response becomes null and is passed on as is, so null
            // handling is left to the mappers.
            Pair(
                mapper.transformFollowers(data?.userSubscribers?.list),
                pageInfoMapper.transform(data?.userSubscribers?.pageInfo?.fragments?.pageInfoFragment)
            )
        }

    override fun getFollowedList(
        id: String,
        after: String?
    ): Single<Pair<List<FollowerModel>, PageInfoModel?>> =
        Rx2ApolloExtension.from(
            service.query(
                SubscriptionsListQuery(
                    userId = id,
                    first = Input.fromNullable(PAGE_SIZE),
                    after = Input.optional(after)
                )
            ).watcher()
        ).map { response ->
            val data = response.data
            // This has the same shape as the followers result, but it reads userFavorites and maps
            // with transformFollowed.
            Pair(
                mapper.transformFollowed(data?.userFavorites?.list),
                pageInfoMapper.transform(data?.userFavorites?.pageInfo?.fragments?.pageInfoFragment)
            )
        }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
