/*
 * Per-player counters default to zero; outside code can read goals, matches, cards, conceded and
 * playerTeam, but not penalty or pass counts.
 */
package com.valvorix.betting.model

data class PlayerStatisticModel(
    private val playerTeamId: String? = null,
    val goals: Int = 0,
    val matches: Int = 0,
    private val penaltyCount: Int = 0,
    private val goalAndPass: Int = 0,
    private val goalPasses: Int = 0,
    val yellowCards: Int = 0,
    val redCards: Int = 0,
    val conceded: Int = 0,
    val playerTeam: PlayerTeamModel? = null
)
