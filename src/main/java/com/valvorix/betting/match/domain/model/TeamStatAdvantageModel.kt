package com.valvorix.betting.match.domain.model

/**
 * One statistic of a team on a match card. statValue is null when the statistic is unknown;
 * isAdvantage marks the team that is not behind the other on it.
 */
data class TeamStatAdvantageModel(
    val statValue: Int? = null,
    var isAdvantage: Boolean = false
)
