/*
 * Groups the optional statistics for the home and away teams.
 */
package com.valvorix.betting.match.domain.model

data class MatchStatisticModel(
    val homeTeam: MatchTeamStatModel? = null,
    val awayTeam: MatchTeamStatModel? = null
)
