package com.valvorix.betting.match.domain.model

/**
 * A team's line in a tournament table: its place, the matches it played, won, drew and lost, its
 * goals scored and conceded, and its points.
 */
data class TournamentStatisticModel(
    val tournamentId: String? = null,
    val place: Int = 0,
    val played: Int = 0,
    val wins: Int = 0,
    val draws: Int = 0,
    val defeats: Int = 0,
    val goals: Int = 0,
    val conceded: Int = 0,
    val points: Int = 0,
    val tournamentName: String? = null
)
