/*
 * Copies the total, home wins, away wins and draws from a PlaysStatisticEntity into a
 * PlaysStatisticModel, and returns null when the entity is null.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.entity.PlaysStatisticEntity
import com.valvorix.betting.match.domain.model.PlaysStatisticModel

class PlaysStatisticModelDataMapper {

    fun transform(data: PlaysStatisticEntity?) =
        when (data) {
            null -> null
            else -> PlaysStatisticModel(
                total = data.total,
                home_team_wins = data.homeTeamWins,
                away_team_wins = data.awayTeamWins,
                draws = data.draws
            )
        }
}
