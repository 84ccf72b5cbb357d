/*
 * Converts a map of player statistics keyed by statistic kind into a map of models, each carrying
 * its counts and the player-team record looked up in the include response by player-team id, which
 * is then mapped with that same include.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.PlayerStatisticEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.model.PlayerStatisticModel

class PlayerStatisticModelDataMapper {

    val playerTeam by lazy { PlayerTeamModelDataMapper() }

    fun transform(entities: Map<PlayerStatisticEnum, PlayerStatisticEntity>?, include: IncludeResponse?): Map<PlayerStatisticEnum, PlayerStatisticModel>? {
        // Keys are kept unchanged and the mapped values go into a new HashMap; a null map gives
        // null.
        return entities?.mapValuesTo(HashMap()) {
            transform(it.value, include)
        }
    }

    private fun transform(entity: PlayerStatisticEntity, include: IncludeResponse?): PlayerStatisticModel {
        return PlayerStatisticModel(
            playerTeamId = entity.playerTeamId,
            goals = entity.goals,
            matches = entity.matches,
            penaltyCount = entity.penaltyCount,
            goalAndPass = entity.goalAndPass,
            goalPasses = entity.goalPasses,
            yellowCards = entity.yellowCards,
            redCards = entity.redCards,
            conceded = entity.conceded,
            playerTeam = playerTeam.transform(
                entity = include?.playerTeam?.firstOrNull { it.id == entity.playerTeamId },
                include = include
            )
        )

    }
}
