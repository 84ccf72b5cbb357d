package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.data.model.MatchTeamsStatisticEntity
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel

class MatchTeamsStatisticModelDataMapper(
    private val playsMapper: PlaysStatisticModelDataMapper = PlaysStatisticModelDataMapper(),
    private val teamMapper: TeamStatisticModelDataMapper = TeamStatisticModelDataMapper()
) {

    /**
     * Both teams are mapped with the same include response and odds type, so their odds are
     * resolved against one lookup set.
     */
    fun transform(entity: MatchTeamsStatisticEntity,
                  response: IncludeResponse?,
                  oddsCoeffType: String): MatchTeamsStatisticModel = MatchTeamsStatisticModel(
            plays = playsMapper.transform(entity.playsStatistic),
            homeTeam = teamMapper.transform(entity.homeTeamStatistic, response, oddsCoeffType),
            awayTeam = teamMapper.transform(entity.awayTeamStatistic, response, oddsCoeffType)
    )
}
