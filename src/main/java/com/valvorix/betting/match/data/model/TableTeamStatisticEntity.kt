/*
 * One team's row in a standings table as Gson reads it; every number defaults to 0 when its key is
 * absent, and teamId stays null.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class TableTeamStatisticEntity {
    @SerializedName(value = "team_id")
    val teamId: String? = null

    @SerializedName(value = "place")
    val place = 0

    @SerializedName(value = "wins")
    val wins = 0

    @SerializedName(value = "draws")
    val draws = 0

    @SerializedName(value = "defeats")
    val defeats = 0

    @SerializedName(value = "goals")
    val goals = 0

    @SerializedName(value = "conceded")
    val conceded = 0

    @SerializedName(value = "played")
    val played = 0

    @SerializedName(value = "points")
    val points = 0

}
