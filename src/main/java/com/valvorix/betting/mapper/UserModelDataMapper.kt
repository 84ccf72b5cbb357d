/*
 * Builds a user model from an entity's user id and session id, or returns null.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.UserEntity
import com.valvorix.betting.model.UserModel

class UserModelDataMapper {
    fun transform(entity: UserEntity?): UserModel? = entity?.let {
        UserModel(it.userId, it.sessionId)
    }
}
