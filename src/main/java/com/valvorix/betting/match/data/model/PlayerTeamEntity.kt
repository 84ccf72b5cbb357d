/*
 * Gson-parsed record holding a player id, a team id and a number defaulting to 0; amplua is
 * private, so nothing outside reads it.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class PlayerTeamEntity {
    @SerializedName(value = "id")
    val id: String? = null

    @SerializedName(value = "player_id")
    val playerId: String? = null

    @SerializedName(value = "team_id")
    val teamId: String? = null

    @SerializedName(value = "amplua")
    private val amplua: String? = null

    @SerializedName(value = "number")
    val number = 0

}
