/*
 * Converts a map of player statistics keyed by PlayerStatisticEnum into domain models. Each
 * entry's player team is resolved from the include response by id. A null map gives null, and an
 * empty map gives an empty HashMap.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.match.data.model.PlayerStatisticEntity
import com.valvorix.betting.match.domain.model.PlayerStatisticModel

class PlayerStatisticModelDataMapper {

    private val playerTeam = lazy { PlayerTeamModelDataMapper() }

    fun transform(map: Map<PlayerStatisticEnum, PlayerStatisticEntity>?,
                  response: IncludeResponse?): Map<PlayerStatisticEnum, PlayerStatisticModel>? {
        return map?.run {
            // This local map shadows the receiver map, so the receiver's entries are read through
            // this.
            val map = HashMap<PlayerStatisticEnum, PlayerStatisticModel>()
            this.entries.forEach { entry ->
                map[entry.key] = transform(entry.value, response)
            }
            map
        }
    }

    /**
     * The player team is the first playerTeam entry whose id equals playerTeamId. A null response,
     * or no match, passes null to the player team mapper.
     */
    private fun transform(entity: PlayerStatisticEntity, response: IncludeResponse?): PlayerStatisticModel {
        return PlayerStatisticModel(
                entity.playerTeamId,
                entity.goals,
                entity.matches,
                entity.penaltyCount,
                entity.goalAndPass,
                entity.goalPasses,
                entity.yellowCards,
                entity.redCards,
                entity.conceded,
                playerTeam.value.transform(response?.playerTeam?.firstOrNull { it.id == entity.playerTeamId }, response)
        )
    }
}
