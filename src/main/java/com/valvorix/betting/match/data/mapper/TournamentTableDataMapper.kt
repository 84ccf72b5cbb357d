/*
 * Wraps a tournament table entity into its model, delegating standings to
 * TournamentStandingsDataMapper and looking up the tournament name in the response.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.data.model.TournamentTableEntity
import com.valvorix.betting.match.domain.model.TournamentTableModel

class TournamentTableDataMapper {

    private val mapper = TournamentStandingsDataMapper()

    /**
     * The entity is non-null, so a model is always returned. tournamentId is turned into a string
     * before it is compared with the included tournament ids. With no match the name is null.
     */
    fun transform(entity: TournamentTableEntity, response: IncludeResponse?): TournamentTableModel =
        TournamentTableModel(
            tournamentId = entity.tournamentId,
            standings = mapper.transform(entity.tableStandingsEntity, response),
            tournamentName = response?.tournament?.firstOrNull { it.id == entity.tournamentId.toString() }?.name
        )
}
