/*
 * Flat set of per-team match counters with an optional team id. Every counter is an Int that
 * defaults to zero.
 */
package com.valvorix.betting.model

data class MatchTeamStatModel(
    val teamId: String? = null,
    val score: Int = 0,
    val goals: Int = 0,
    val possession: Int = 0,
    val shotsTotal: Int = 0,
    val corners: Int = 0,
    val fouls: Int = 0,
    val yellowCards: Int = 0,
    val redCards: Int = 0,
    val offsides: Int = 0,
    val penalties: Int = 0,
    val substitutions: Int = 0,
    val shotsOnTarget: Int = 0,
    val shotsBlocked: Int = 0,
    val shotsOffTarget: Int = 0,
    val shotsWoodwork: Int = 0,
    val throwIns: Int = 0,
    val attacks: Int = 0,
    val dangerousAttacks: Int = 0,
    val freeKicks: Int = 0,
    val goalKicks: Int = 0
)
