/*
 * Maps a player-in-match entity to its model, copying its fields and attaching the player looked
 * up by id in the include response.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.PlayerMatchEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.PlayerMatchModel

class PlayerMatchModelDataMapper(
    private val mapper: PlayerModelDataMapper = PlayerModelDataMapper()
) {

    fun transform(entity: PlayerMatchEntity?, include: IncludeResponse?): PlayerMatchModel? {
        // A null entity gives null; the player mapper receives null when include has no player
        // with that id.
        return entity?.let {
            PlayerMatchModel(
                id = it.id,
                playerId = it.playerId,
                teamId = it.teamId,
                number = it.number,
                amplua = it.amplua,
                player = mapper.transform(entity = include?.player?.firstOrNull { it.id == entity.playerId })
            )
        }
    }
}
