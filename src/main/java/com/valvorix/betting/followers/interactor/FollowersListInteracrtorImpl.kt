/*
 * Forwards each call to one of two repositories. Follower and followed pages come from the
 * followers repository and pass through one shared mapper, while user search goes straight to the
 * search repository unchanged.
 */
package com.valvorix.betting.followers.interactor

import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.followers.repository.FollowersRepository
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.repository.SearchRepository
import com.valvorix.betting.search.domain.model.SearchProfileModel
import io.reactivex.Single

class FollowersListInteracrtorImpl(
    private val repository: FollowersRepository,
    private val searchRepository: SearchRepository
) : FollowersListInteracrtor {

    override fun getFollowersList(id: String, endCursor: String?)
            : Single<Pair<List<FollowerModel>, PageInfoModel?>> {
        return repository.getFollowersList(id, endCursor).map(::mapFollowerModels)
    }

    override fun getFollowedList(id: String, endCursor: String?)
            : Single<Pair<List<FollowerModel>, PageInfoModel?>> {
        return repository.getFollowedList(id, endCursor).map(::mapFollowerModels)
    }

    override fun searchUsers(query: String, limit: Int): Single<List<SearchProfileModel>> {
        return searchRepository.searchUsers(query, limit)
    }

    // Marks the last item of the final page
    private fun mapFollowerModels(pair: Pair<List<FollowerModel>, PageInfoModel?>)
            : Pair<List<FollowerModel>, PageInfoModel?> {
        val list = pair.first
        // Missing page info also counts as the final page, because null != true. For example,
        // three items with hasNextPage false or with no page info get the third item flagged,
        // while an empty list flags nothing.
        if (list.isNotEmpty() && pair.second?.hasNextPage != true) {
            list.last().isLast = true
        }
        // The same pair is returned, with the flag set on the item object itself.
        return pair
    }
}
