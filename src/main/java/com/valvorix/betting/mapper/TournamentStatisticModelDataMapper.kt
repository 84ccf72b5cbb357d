/*
 * Copies a tournament statistics entity field by field into a model (tournament id, place, played,
 * wins, draws, defeats, goals, conceded and points), or returns null for a null entity.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.TournamentStatisticEntity
import com.valvorix.betting.model.TournamentStatisticModel

class TournamentStatisticModelDataMapper {
    fun transform(entity: TournamentStatisticEntity?): TournamentStatisticModel? = entity?.let {
        TournamentStatisticModel(
            tournamentId = it.tournamentId,
            place = it.place,
            played = it.played,
            wins = it.wins,
            draws = it.draws,
            defeats = it.defeats,
            goals = it.goals,
            conceded = it.conceded,
            points = it.points
        )
    }
}
