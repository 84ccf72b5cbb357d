/*
 * Builds a standings model by passing four tables (total, home, away, last matches) through one
 * shared TableTeamsDataMapper with the same response. A null entity gives null.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.data.model.TableStandingsEntity
import com.valvorix.betting.match.domain.model.TableStandingsModel

class TournamentStandingsDataMapper {

    /**
     * One instance is created per standings mapper and reused for all four tables.
     */
    private val mapper = TableTeamsDataMapper()

    fun transform(entity: TableStandingsEntity?, response: IncludeResponse?): TableStandingsModel? = entity?.run {
        TableStandingsModel(
            totalTable = mapper.transform(entity.totalTable, response),
            homeTable = mapper.transform(entity.homeTable, response),
            awayTable = mapper.transform(entity.awayTable, response),
            lastMatchesTable = mapper.transform(entity.lastMatchesTable, response)
        )
    }
}
