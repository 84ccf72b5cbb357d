/*
 * Links a player id to a team id with the player's amplua and an Int number that stays 0 when
 * absent.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class PlayerTeamEntity {

    @SerializedName("amplua")
    val amplua: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("number")
    val number: Int = 0

    @SerializedName("player_id")
    val playerId: String? = null

    @SerializedName("team_id")
    val teamId: String? = null
}
