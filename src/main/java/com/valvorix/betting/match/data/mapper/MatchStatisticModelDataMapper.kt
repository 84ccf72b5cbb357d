/*
 * Builds a match statistic model by passing the home and away team entities through one shared
 * team-stat mapper. The mapper can be injected and otherwise defaults to a new instance.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.match.data.model.MatchStatisticEntity
import com.valvorix.betting.match.domain.model.MatchStatisticModel

class MatchStatisticModelDataMapper(
    private val mapper: MatchTeamStatModelDataMapper = MatchTeamStatModelDataMapper(),
) {
    fun transform(entity: MatchStatisticEntity): MatchStatisticModel =
        MatchStatisticModel(
            homeTeam = mapper.transform(entity.homeTeam),
            awayTeam = mapper.transform(entity.awayTeam),
        )
}
