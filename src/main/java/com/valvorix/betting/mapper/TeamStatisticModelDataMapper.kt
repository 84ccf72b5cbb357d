/*
 * Builds a team statistics model from an entity plus the included data of its response. Match id
 * lists are resolved against the included matches and handed to the match mapper. Tournament and
 * player statistics go to their own mappers, and goal figures are copied unchanged. The three
 * mappers are constructor parameters with default instances, so other instances can be passed in.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.entity.TeamStatisticEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.TeamStatisticModel

class TeamStatisticModelDataMapper(
        private val matchMapper: MatchModelDataMapper = MatchModelDataMapper(),
        private val tournamentMapper: TournamentStatisticModelDataMapper = TournamentStatisticModelDataMapper(),
        private val playerMapper: PlayerStatisticModelDataMapper = PlayerStatisticModelDataMapper()
) {
    /**
     * Returns null for a null entity, and the same include is handed to both the match mapper and
     * the player mapper.
     */
    fun transform(entity: TeamStatisticEntity?, include: IncludeResponse?): TeamStatisticModel? = entity?.let {
        TeamStatisticModel(
                lastMatches = matchMapper.transform(
                        fromIds(
                                entity.lastMatches?.matchIds,
                                include?.matches
                        ),
                        include
                ),
                homeAwayMatches = matchMapper.transform(
                        fromIds(
                                entity.homeawayMatches?.matchIds,
                                include?.matches
                        ),
                        include
                ),
                tournamentStatistic = tournamentMapper.transform(entity.tournamentStat),
                topPlayersStatistic = playerMapper.transform(entity.playersStatistic, include),
                goalsStatistic = entity.goalsStatistic,
                concededStatistic = entity.concededStatistic
        )
    }

    /**
     * Keeps the included matches whose id appears in ids, in the order of matches and not of ids.
     * Ids with no entity are skipped, and duplicate ids add nothing. For example, ids [b, a]
     * against matches [a, b, c] gives [a, b]. Either list being null yields null, while an empty
     * ids list yields an empty list.
     */
    fun fromIds(ids: List<String>?, matches: List<MatchEntity>?): List<MatchEntity>? =
            if (matches != null && ids != null) matches.filter { ids.contains(it.id) } else null
}
