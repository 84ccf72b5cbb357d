/*
 * Links a player id to a team id for a match record; number is kept as a String, unlike the Int in
 * PlayerTeamEntity.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class PlayerMatchEntity {

    @SerializedName("amplua")
    val amplua: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("number")
    val number: String? = null

    @SerializedName("player_id")
    val playerId: String? = null

    @SerializedName("team_id")
    val teamId: String? = null
}
