/*
 * Maps the home and away sides of a MatchStatisticEntity through MatchTeamStatModelDataMapper; a
 * missing side becomes null while the other side is still mapped.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.MatchStatisticEntity
import com.valvorix.betting.model.MatchStatisticModel

class MatchStatisticModelDataMapper(private val mapper: MatchTeamStatModelDataMapper = MatchTeamStatModelDataMapper()) {

    fun transform(source: MatchStatisticEntity?): MatchStatisticModel? {
        return if (source != null) {
            MatchStatisticModel(mapper.transform(source.homeTeam),
                    mapper.transform(source.awayTeam))
        } else null
    }

}
