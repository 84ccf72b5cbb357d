/*
 * Gson model of one favorites record linking a user id to a team id and a tournament id; each
 * stays null when its key is absent.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class FavoritesEntity {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("team_id")
    val teamId: String? = null

    @SerializedName("tournament_id")
    val tournamentId: String? = null

    @SerializedName("user_id")
    val userId: String? = null
}
