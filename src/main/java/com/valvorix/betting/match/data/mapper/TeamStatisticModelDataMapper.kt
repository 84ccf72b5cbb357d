/*
 * Turns a team statistic entity into the domain model by combining it with the included-data
 * response. Match id lists are resolved into match entities with fromIds and then converted by
 * MatchModelDataMapper, using the same response and odds coefficient type. The tournament and
 * player sections go to their own mappers. Goal and conceded statistics are copied into new
 * mutable lists.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.match.data.model.TeamStatisticEntity
import com.valvorix.betting.match.domain.model.TeamStatisticModel

class TeamStatisticModelDataMapper(
    private val matchMapper: MatchModelDataMapper = MatchModelDataMapper(),
    val tournamentMapper: TournamentStatisticModelDataMapper = TournamentStatisticModelDataMapper(),
    val playerMapper: PlayerStatisticModelDataMapper = PlayerStatisticModelDataMapper()
) {

    fun transform(
        entity: TeamStatisticEntity?,
        response: IncludeResponse?,
        oddsCoeffType: String
    ): TeamStatisticModel? {
        // A null entity gives null without calling any sub-mapper. Otherwise every section of the
        // model is built from the same response.
        return entity?.run {
            TeamStatisticModel(
                lastMatches = matchMapper.transform(
                    fromIds(lastMatches?.matchIds, response?.matches),
                    response,
                    oddsCoeffType
                ),
                homeawayMatches = matchMapper.transform(
                    fromIds(homeawayMatches?.matchIds, response?.matches),
                    response,
                    oddsCoeffType
                ),
                tournamentStat = tournamentMapper.transform(tournamentStat, response),
                tournamentStatHome = tournamentMapper.transform(tournamentStatHome, response),
                tournamentStatAway = tournamentMapper.transform(tournamentStatAway, response),
                tournamentStatLastMatches = tournamentMapper.transform(tournamentStatLastMatches, response),
                playersStatistic = playerMapper.transform(playersStatistic, response),
                goalsStatistic = goalsStatistic?.toMutableList(),
                concededStatistic = concededStatistic?.toMutableList()
            )
        }
    }

    /**
     * Keeps each match whose id appears in ids, in the order of matches rather than ids. For
     * example, ids ["2","1"] and matches with ids 1,2,3 give matches 1,2. Returns null when either
     * list is null, and an empty list when nothing matches. Each match does a linear contains scan
     * over ids.
     */
    fun fromIds(ids: List<String?>?, matches: List<MatchEntity>?): List<MatchEntity>? =
        if (matches != null && ids != null) {
            buildList {
                matches.forEach { match -> if (ids.contains(match.id)) add(match) }
            }
        } else {
            null
        }
}
