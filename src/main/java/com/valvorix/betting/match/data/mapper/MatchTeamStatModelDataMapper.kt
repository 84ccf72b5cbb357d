/*
 * Copies every statistic field of a MatchTeamStatEntity into a new MatchTeamStatModel by position.
 * A null entity gives null, so callers must handle a missing team statistic.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.entity.MatchTeamStatEntity
import com.valvorix.betting.match.domain.model.MatchTeamStatModel

class MatchTeamStatModelDataMapper {

    fun transform(entity: MatchTeamStatEntity?): MatchTeamStatModel? {
        return if (entity == null) {
            null
        } else {
            // The arguments are positional, so their order must match the MatchTeamStatModel
            // constructor exactly. If neighbouring fields share a type, a wrong order still
            // compiles but silently swaps values.
            MatchTeamStatModel(entity.teamId,
                    entity.score,
                    entity.goals,
                    entity.possession,
                    entity.shotsTotal,
                    entity.corners,
                    entity.fouls,
                    entity.yellowCards,
                    entity.redCards,
                    entity.offsides,
                    entity.penalties,
                    entity.substitutions,
                    entity.shotsOnTarget,
                    entity.shotsBlocked,
                    entity.shotsOffTarget,
                    entity.shotsWoodwork,
                    entity.throwIns,
                    entity.attacks,
                    entity.dangerousAttacks,
                    entity.freeKicks,
                    entity.goalKicks
            )
        }
    }
}
