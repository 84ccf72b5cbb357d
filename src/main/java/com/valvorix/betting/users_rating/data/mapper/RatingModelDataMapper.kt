/*
 * Converts Apollo GraphQL query results for user ratings into domain models and maps the app's
 * rating type to the API enum. Top-ranking users are built directly from their fragment. Rating
 * entries go through the profile mapper and are flagged as the current user's by comparing the
 * profile id with the passed selfId.
 */
package com.valvorix.betting.users_rating.data.mapper

import com.valvorix.betting.TopRankingUsersQuery
import com.valvorix.betting.UserRatingQuery
import com.valvorix.betting.fragment.TopRankingsUserFragment
import com.valvorix.betting.fragment.UserRatingStatFragment
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.type.UserRatingType
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel

class RatingModelDataMapper {
    /**
     * Created on first use, so only the rating-entry paths create it; the top-ranking path never
     * touches it.
     */
    private val profileMapper by lazy { ProfileModelDataMapper() }

    /**
     * A null list yields an empty list rather than an error, so a response without rankings simply
     * shows no users.
     */
    fun transformTopRankingList(list: List<TopRankingUsersQuery.Ranking>?): List<TopRankingUserModel> =
        list?.map { transformTopRankingUserModel(it.user.fragments.topRankingsUserFragment) }
            ?: emptyList()

    private fun transformTopRankingUserModel(topRanking: TopRankingsUserFragment): TopRankingUserModel {
        return TopRankingUserModel(
            topRanking.id,
            topRanking.name,
            topRanking.avatar,
            topRanking.roi.toFloat(),
            topRanking.viewerHasInFavorites
        )
    }

    /**
     * The viewer's own entry is optional: a null viewerRatingStat or fragment gives a null
     * userRating, while every ranking must carry its fragment.
     */
    fun transform(entity: UserRatingQuery.UserRating, selfId: String): RatingsModel {
        return entity.run {
            RatingsModel(
                userRating = transform(viewerRatingStat?.fragments?.userRatingStatFragment,selfId),
                rankings = transformList(rankings, selfId)
            )
        }
    }

    private fun transformList(list: List<UserRatingQuery.Ranking>, selfId: String): List<UserRatingModel> =
        list.map { transformNonNull(it.fragments.userRatingStatFragment, selfId) }

    /**
     * The last flag is true only when the mapped profile id equals selfId; for example, selfId
     * "42" flags just the row whose profile id is "42".
     */
    private fun transformNonNull(
        fragment: UserRatingStatFragment,
        selfId: String
    ): UserRatingModel {
        val profile = profileMapper.transformNonNull(fragment.user.fragments.userInfoFragment)
        return UserRatingModel(
            profile,
            fragment.rank,
            fragment.roi.toFloat(),
            fragment.winRate.toFloat(),
            fragment.betsCount,
            fragment.user.viewerHasInFavorites,
            profile.id == selfId
        )
    }

    /**
     * Nullable twin of transformNonNull with the same argument order, so both need the same change
     * whenever UserRatingModel changes.
     */
    private fun transform(
        fragment: UserRatingStatFragment?,
        selfId: String
    ): UserRatingModel? {
        return fragment?.let {
            val profile = profileMapper.transformNonNull(it.user.fragments.userInfoFragment)
            UserRatingModel(
                profile,
                it.rank,
                it.roi.toFloat(),
                it.winRate.toFloat(),
                it.betsCount,
                it.user.viewerHasInFavorites,
                profile.id == selfId
            )
        }
    }

    /**
     * Only EXPERTS has its own API value; every other app value, including any added later, is
     * sent as GENERAL.
     */
    fun transformToApiType(type: com.valvorix.betting.enums.UserRatingType): UserRatingType =
        when (type) {
            com.valvorix.betting.enums.UserRatingType.EXPERTS -> UserRatingType.EXPERTS
            else -> UserRatingType.GENERAL
        }
}
