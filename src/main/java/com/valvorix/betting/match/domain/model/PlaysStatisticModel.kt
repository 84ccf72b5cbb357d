/*
 * Counts of total, home-win, away-win and draw results, each defaulting to zero.
 */
package com.valvorix.betting.match.domain.model

data class PlaysStatisticModel(
    val total: Int = 0,
    val home_team_wins: Int = 0,
    val away_team_wins: Int = 0,
    val draws: Int = 0
)
