/*
 * Links a player to a team; as a plain class, instances compare by reference, not by field values.
 */
package com.valvorix.betting.model

class PlayerTeamModel(
    private val id: String? = null,
    private val playerId: String? = null,
    private val teamId: String? = null,
    private val number: Int = 0,
    private val amplua: String? = null,
    val player: PlayerModel? = null,
    private val team: TeamModel? = null
)
