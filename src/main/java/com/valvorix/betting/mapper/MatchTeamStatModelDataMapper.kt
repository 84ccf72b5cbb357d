/*
 * Copies each per-team match statistic from a MatchTeamStatEntity into a MatchTeamStatModel and
 * returns null for a null entity.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.MatchTeamStatEntity
import com.valvorix.betting.model.MatchTeamStatModel

class MatchTeamStatModelDataMapper {

    fun transform(source: MatchTeamStatEntity?): MatchTeamStatModel? {
        return if (source != null) {
            // The arguments are positional, so they must stay in the order of the model
            // constructor; swapping two of the same type would still compile but would exchange
            // their values.
            MatchTeamStatModel(source.teamId,
                    source.score,
                    source.goals,
                    source.possession,
                    source.shotsTotal,
                    source.corners,
                    source.fouls,
                    source.yellowCards,
                    source.redCards,
                    source.offsides,
                    source.penalties,
                    source.substitutions,
                    source.shotsOnTarget,
                    source.shotsBlocked,
                    source.shotsOffTarget,
                    source.shotsWoodwork,
                    source.throwIns,
                    source.attacks,
                    source.dangerousAttacks,
                    source.freeKicks,
                    source.goalKicks)
        } else null
    }

}
