package com.valvorix.betting.model

/**
 * Both sides default to null, so callers must handle a missing team.
 */
data class MatchStatisticModel(
    val homeTeam: MatchTeamStatModel? = null,
    val awayTeam: MatchTeamStatModel? = null
)
