/*
 * Builds a MatchTeamsStatisticModel from a MatchTeamsStatisticEntity. The plays statistic goes to
 * one mapper, and the home and away team statistics go to another, which receives the same include
 * response and odds coefficient type on both calls.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.data.model.MatchTeamsStatisticEntity
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel

/**
 * Both mappers default to fresh instances but can be passed in, for example as test doubles.
 */
class MatchTeamsStatisticModelDataMapper(
    private val playsMapper: PlaysStatisticModelDataMapper = PlaysStatisticModelDataMapper(),
    private val teamMapper: TeamStatisticModelDataMapper = TeamStatisticModelDataMapper()
) {

    fun transform(entity: MatchTeamsStatisticEntity,
                  response: IncludeResponse?,
                  oddsCoeffType: String): MatchTeamsStatisticModel = MatchTeamsStatisticModel(
            playsStatistic = playsMapper.transform(entity.playsStatistic),
            homeTeamStatistic = teamMapper.transform(entity.homeTeamStatistic, response, oddsCoeffType),
            awayTeamStatistic = teamMapper.transform(entity.awayTeamStatistic, response, oddsCoeffType)
    )
}
