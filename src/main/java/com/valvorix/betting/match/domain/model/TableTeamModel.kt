/*
 * One team's row in a standings table; goals and conceded are private, so callers can read only
 * the other figures.
 */
package com.valvorix.betting.match.domain.model

class TableTeamModel(
    val teamId: String? = null,
    val place: Int = 0,
    val played: Int = 0,
    val wins: Int = 0,
    val draws: Int = 0,
    val defeats: Int = 0,
    private val goals: Int = 0,
    private val conceded: Int = 0,
    val points: Int = 0,
    val teamName: String? = null
)
