/*
 * Pairs the mapped user model with the state response, which is passed through untouched.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.UserEntity
import com.valvorix.betting.data.net.response.StateResponse
import com.valvorix.betting.model.UserModel

class UserModelWithStateDataMapper(
    private val userModelDataMapper: UserModelDataMapper = UserModelDataMapper()
) {
    /**
     * Always returns a Pair, even when both parts are null, because only the entity goes through
     * the user mapper.
     */
    fun transform(entity: UserEntity?, state: StateResponse?): Pair<UserModel?, StateResponse?> =
        Pair(
            userModelDataMapper.transform(entity),
            state
        )
}
