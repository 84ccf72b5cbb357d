/*
 * Turns a match's combined statistics entity into a model, handing the plays part to one mapper
 * and the home and away parts to a team mapper together with the include response.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.MatchTeamsStatisticEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.MatchTeamsStatisticModel

class MatchTeamsStatisticModelDataMapper(
    private val playsMapper: PlaysStatisticModelDataMapper = PlaysStatisticModelDataMapper(),
    private val teamMapper: TeamStatisticModelDataMapper = TeamStatisticModelDataMapper()
) {

    /**
     * A null entity yields null; otherwise each nested mapper receives its own field of the
     * entity.
     */
    fun transform(entity: MatchTeamsStatisticEntity?, include: IncludeResponse?): MatchTeamsStatisticModel? {
        return entity?.let {
            MatchTeamsStatisticModel(
                playsStatistic = playsMapper.transform(it.playsStatistic),
                homeTeamEntity = teamMapper.transform(it.homeTeamStatistic, include),
                awayTeamEntity = teamMapper.transform(it.awayTeamStatistic, include)
            )
        }
    }
}
