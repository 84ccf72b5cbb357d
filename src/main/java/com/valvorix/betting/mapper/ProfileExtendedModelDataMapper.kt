/*
 * Maps a GraphQL user profile fragment to ProfileExtendedModel, the full profile with stats,
 * balance, subscription counts and roles. transform and transformNonNull build the same fields,
 * the first one taking a nullable fragment and returning null for it. Role flags are copied
 * through transformRoles, which keeps null roles as null.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.fragment.UserProfileFragment
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.UserRolesModel

class ProfileExtendedModelDataMapper {

    /**
     * The fragment's rank goes into the model's rate field; a null fragment gives null.
     */
    fun transform(fragment: UserProfileFragment?) =
        fragment?.let {
            // isSubscriptionPaid comes from viewerHasPaidSubscription, and roi, winRate and balance are
            // converted to Float.
            ProfileExtendedModel(
                id = it.id,
                name = it.name,
                avatar = it.avatar,
                roi = it.roi.toFloat(),
                winRate = it.winRate.toFloat(),
                about = it.about,
                balance = it.balance.toFloat(),
                rate = it.rank,
                subscribersCount = it.subscribersCount,
                subscribedCount = it.subscribedCount,
                isSubscriptionPaid = it.viewerHasPaidSubscription,
                isUserInFavorites = it.viewerHasInFavorites,
                roles = transformRoles(it.hasRoles)
            )
        }

    /**
     * Copies the same fields as transform, so the two must be kept in step when a field is added
     * or changed.
     */
    fun transformNonNull(entity: UserProfileFragment) =
        ProfileExtendedModel(
            id = entity.id,
            name = entity.name,
            avatar = entity.avatar,
            roi = entity.roi.toFloat(),
            winRate = entity.winRate.toFloat(),
            about = entity.about,
            balance = entity.balance.toFloat(),
            rate = entity.rank,
            subscribersCount = entity.subscribersCount,
            subscribedCount = entity.subscribedCount,
            isSubscriptionPaid = entity.viewerHasPaidSubscription,
            isUserInFavorites = entity.viewerHasInFavorites,
            roles = transformRoles(entity.hasRoles)
        )

    /**
     * Each role flag is copied by name. Null roles give null roles.
     */
    private fun transformRoles(roles: UserProfileFragment.HasRoles?) = roles?.let {
        UserRolesModel(
            moderator = it.moderator,
            communityModerator = it.communityModerator,
            pro = it.pro,
            user = it.user,
            banned = it.banned
        )
    }
}
