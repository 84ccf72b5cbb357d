/*
 * Fetches user rating data from the GraphQL server through Apollo, wraps the watched queries as
 * RxJava Singles and hands the results to RatingModelDataMapper. Both queries pass LIST_COUNT as
 * the entry count. The rating list can also be narrowed by league and season, and it marks the
 * signed-in user using the id stored in preferences.
 */
package com.valvorix.betting.users_rating.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.TopRankingUsersQuery
import com.valvorix.betting.UserRatingQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.users_rating.data.mapper.RatingModelDataMapper
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import com.valvorix.betting.users_rating.domain.repository.RatingRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single

class RatingRepositoryImpl(
    private val service: ApolloClient,
    private val preferenceUtils: PreferenceUtils
) : RatingRepository {

    private val mapper = RatingModelDataMapper()

    override fun getRatingList(
        type: UserRatingType,
        leagueId: String?,
        seasonId: String?
    ): Single<RatingsModel> {
        val userRatingQuery = UserRatingQuery(
            mapper.transformToApiType(type),
            Input.optional(leagueId),
            Input.optional(seasonId),
            LIST_COUNT
        )
        // A response with no data or no userRating fails the Single with ServerException instead
        // of emitting an empty model. The user id is read from preferences when each response is
        // mapped, not when the query is built.
        return Rx2ApolloExtension.from(service.query(userRatingQuery).watcher())
            .flatMap { response ->
        response.data?.userRating?.let { entity ->
            Single.just(mapper.transform(entity, preferenceUtils.getUserId()))
        } ?: Single.error(ServerException("rating list"))

        }
    }

    override fun getTopRankingUsers(): Single<List<TopRankingUserModel>> {
        // Unlike getRatingList, missing data is not an error here: null data or null rankings map
        // to an empty list.
        return Rx2ApolloExtension.from(service.query(TopRankingUsersQuery(LIST_COUNT)).watcher())
            .map {
                it.data.let {
                    mapper.transformTopRankingList(it?.userRating?.rankings)
                }
            }
    }

    companion object {
        /**
         * Entry count sent with both queries.
         */
        private const val LIST_COUNT = 100
    }
}
