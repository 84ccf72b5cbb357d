/*
 * Holds a player's goal, pass, penalty, card and conceded counters plus team references; counts
 * default to 0 and team fields to null.
 */
package com.valvorix.betting.match.domain.model

data class PlayerStatisticModel(
    val playerTeamId: String? = null,
    val goals: Int = 0,
    val matches: Int = 0,
    val penaltyCount: Int = 0,
    val goalAndPass: Int = 0,
    val goalPasses: Int = 0,
    val yellowCards: Int = 0,
    val redCards: Int = 0,
    val conceded: Int = 0,
    val playerTeam: PlayerTeamModel? = null
)
