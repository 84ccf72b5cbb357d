/*
 * Copies the tournament counters one to one. The tournament name is resolved from the included
 * response by finding the first tournament whose id equals tournamentId.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.entity.TournamentStatisticEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.domain.model.TournamentStatisticModel

class TournamentStatisticModelDataMapper {
    /**
     * The name is null when the response is null, its tournament list is null, or no entry
     * matches. Matching compares ids directly with ==, so they must have equal values and
     * compatible types.
     */
    fun transform(entity: TournamentStatisticEntity?, response: IncludeResponse?): TournamentStatisticModel? {
        return entity?.run {
            TournamentStatisticModel(
                tournamentId = tournamentId,
                place = place,
                played = played,
                wins = wins,
                draws = draws,
                defeats = defeats,
                goals = goals,
                conceded = conceded,
                points = points,
                tournamentName = response?.tournament?.firstOrNull { it.id == entity.tournamentId }?.name
            )
        }
    }
}
