/*
 * Contract for rating data: a list chosen by rating type plus optional league and season ids, and
 * the top-ranked users, each returned as an RxJava Single.
 */
package com.valvorix.betting.users_rating.domain.repository

import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import io.reactivex.Single

interface RatingRepository {

    fun getRatingList(type: UserRatingType, leagueId: String?, seasonId: String?): Single<RatingsModel>

    fun getTopRankingUsers(): Single<List<TopRankingUserModel>>
}
