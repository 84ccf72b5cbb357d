/*
 * Copies a user profile entity field for field into a profile model, including name, avatar,
 * balance and subscriber counts. A null entity gives null, and no field is converted or checked.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.UserProfileEntity
import com.valvorix.betting.model.UserProfileModel

class UserProfileModelDataMapper {
    fun transform(entity: UserProfileEntity?): UserProfileModel? = entity?.let {
        UserProfileModel(
            id = entity.id,
            name = entity.name,
            avatar = entity.avatar,
            roi = entity.roi,
            about = entity.about,
            balance = entity.balance,
            rate = entity.rate,
            subscribersCount = entity.subscribersCount,
            subscribedCount = entity.subscribedCount
        )
    }
}
