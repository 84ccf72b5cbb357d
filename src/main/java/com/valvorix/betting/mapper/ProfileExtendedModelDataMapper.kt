package com.valvorix.betting.mapper

import com.valvorix.betting.fragment.UserProfileFragment
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.UserRolesModel

class ProfileExtendedModelDataMapper {

    /**
     * A null fragment gives null. Otherwise the fields match transformNonNull, so changes must go
     * to both.
     */
    fun transform(fragment: UserProfileFragment?) =
        fragment?.let {
            // isSubscribed comes from viewerHasPaidSubscription, and roi, winRate and balance are
            // converted to Float.
            ProfileExtendedModel(
                id = it.id,
                name = it.name,
                avatar = it.avatar,
                roi = it.roi.toFloat(),
                winRate = it.winRate.toFloat(),
                about = it.about,
                balance = it.balance.toFloat(),
                rank = it.rank,
                subscribersCount = it.subscribersCount,
                subscribedCount = it.subscribedCount,
                isSubscribed = it.viewerHasPaidSubscription,
                hasInFavorites = it.viewerHasInFavorites,
                userRoles = transformRoles(it.hasRoles)
            )
        }

    fun transformNonNull(entity: UserProfileFragment) =
        ProfileExtendedModel(
            id = entity.id,
            name = entity.name,
            avatar = entity.avatar,
            roi = entity.roi.toFloat(),
            winRate = entity.winRate.toFloat(),
            about = entity.about,
            balance = entity.balance.toFloat(),
            rank = entity.rank,
            subscribersCount = entity.subscribersCount,
            subscribedCount = entity.subscribedCount,
            isSubscribed = entity.viewerHasPaidSubscription,
            hasInFavorites = entity.viewerHasInFavorites,
            userRoles = transformRoles(entity.hasRoles)
        )

    /**
     * admin takes the fragment's moderator flag and moderator its communityModerator flag. Null
     * roles give null userRoles.
     */
    private fun transformRoles(roles: UserProfileFragment.HasRoles?) = roles?.let {
        UserRolesModel(
            admin = it.moderator,
            moderator = it.communityModerator,
            pro = it.pro,
            user = it.user,
            banned = it.banned
        )
    }
}
