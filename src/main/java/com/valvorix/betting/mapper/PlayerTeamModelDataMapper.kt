/*
 * Maps a player-team link entity to its model, resolving its player and its team by id from the
 * include response and mapping each with its own mapper.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.PlayerTeamEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.PlayerTeamModel

class PlayerTeamModelDataMapper {

    val teamMapper by lazy { TeamModelDataMapper() }
    val playerMapper by lazy { PlayerModelDataMapper() }

    fun transform(entity: PlayerTeamEntity?, include: IncludeResponse?): PlayerTeamModel? {
        return entity?.let {
            // The first five fields are passed by position, so their order must follow the model
            // constructor's parameter order.
            PlayerTeamModel(
                it.id,
                it.playerId,
                it.teamId,
                it.number,
                it.amplua,
                player = playerMapper.transform(
                    entity = include?.player?.firstOrNull { itInclude ->
                        itInclude.id == entity.playerId
                    }
                ),
                team = teamMapper.transform(
                    entity = include?.teams?.firstOrNull { itInclude ->
                        itInclude.id == entity.teamId
                    }
                )
            )
        }
    }
}
