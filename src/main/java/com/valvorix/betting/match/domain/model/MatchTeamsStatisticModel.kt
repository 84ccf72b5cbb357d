/*
 * Groups shared play statistics with optional home and away team statistics.
 */
package com.valvorix.betting.match.domain.model

data class MatchTeamsStatisticModel(
    val playsStatistic: PlaysStatisticModel? = null,
    val homeTeamStatistic: TeamStatisticModel? = null,
    val awayTeamStatistic: TeamStatisticModel? = null
)
