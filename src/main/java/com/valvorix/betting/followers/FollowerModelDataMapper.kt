/*
 * Converts the rows of the subscriptions and subscribers list queries into FollowerModel objects.
 * Both lists go through the same fragment transform, so rows without a fragment are dropped and a
 * null list gives an empty list.
 */
package com.valvorix.betting.followers

import com.valvorix.betting.SubscribersListQuery
import com.valvorix.betting.SubscriptionsListQuery
import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.fragment.UserFollowerFragment

class FollowerModelDataMapper {

    fun transformFollowed(list: List<SubscriptionsListQuery.List>?): List<FollowerModel> {
        val listDomain = list?.mapNotNull {
            val fragment = it.fragments.userFollowerFragment
            transform(fragment)
        }
        return listDomain ?: emptyList()
    }

    fun transformFollowers(list: List<SubscribersListQuery.List>?): List<FollowerModel> {
        val listDomain = list?.mapNotNull {
            val fragment = it.fragments.userFollowerFragment
            transform(fragment)
        }
        return listDomain ?: emptyList()
    }

    fun transform(fragment: UserFollowerFragment?): FollowerModel? {
        // A null fragment returns null, which mapNotNull then filters out; roi is narrowed with
        // toFloat.
        return fragment?.let { FollowerModel(it.id, it.name, it.avatar, it.roi.toFloat(), it.viewerHasInFavorites) }
    }

}
