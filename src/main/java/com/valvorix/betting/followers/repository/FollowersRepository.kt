/*
 * Declares paged lookups of a user's followers and followed users: each gives one page of items
 * plus optional page info, given an optional cursor.
 */
package com.valvorix.betting.followers.repository

import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.model.PageInfoModel

import io.reactivex.Single

import kotlin.Pair

interface FollowersRepository {
    fun getFollowersList(id: String, after: String?): Single<Pair<List<FollowerModel>, PageInfoModel?>>
    fun getFollowedList(id: String, after: String?): Single<Pair<List<FollowerModel>, PageInfoModel?>>
}
