/*
 * Declares the data contract for follow lists: each list call takes a user id and an optional page
 * cursor, and emits one page of items with optional paging info.
 */
package com.valvorix.betting.followers.interactor

import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.search.domain.model.SearchProfileModel
import io.reactivex.Single

interface FollowersListInteracrtor {
    fun getFollowersList(id: String, endCursor: String?): Single<Pair<List<FollowerModel>, PageInfoModel?>>
    fun getFollowedList(id: String, endCursor: String?): Single<Pair<List<FollowerModel>, PageInfoModel?>>
    fun searchUsers(query: String, limit: Int): Single<List<SearchProfileModel>>
}
