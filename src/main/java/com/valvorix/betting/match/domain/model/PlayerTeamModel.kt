/*
 * Holds an optional player with team ids and a number; only player is readable from outside the
 * class.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.model.PlayerModel
import com.valvorix.betting.model.TeamModel

class PlayerTeamModel(
    private val id: String?,
    private val teamId: String?,
    private val number: Int,
    val player: PlayerModel?,
    private val team: TeamModel?
)
