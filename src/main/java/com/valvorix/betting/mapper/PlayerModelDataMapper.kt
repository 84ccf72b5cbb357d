/*
 * Maps player entities to PlayerModel, either one at a time or as a whole list.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.match.data.model.PlayerEntity
import com.valvorix.betting.match.domain.model.enum_.PlayerPosition
import com.valvorix.betting.model.PlayerModel

class PlayerModelDataMapper {

    /**
     * A null list gives null and an empty list gives an empty list; items whose transform returns
     * null are skipped, so the result can be shorter than the input.
     */
    fun transform(list: List<PlayerEntity>?) = list?.let { lst ->
        mutableListOf<PlayerModel>().apply {
            lst.forEach { item ->
                transform(item)?.also { add(it) }
            }
        }
    }

    fun transform(entity: PlayerEntity?) = entity?.let {
        // amplua is always UNKNOWN, whatever the entity holds.
        PlayerModel(
            id = it.id,
            firstName = it.firstName,
            lastName = it.lastName,
            fullName = it.fullName,
            amplua = PlayerPosition.UNKNOWN,
            avatar = it.avatar,
            number = it.number
        )
    }

}
