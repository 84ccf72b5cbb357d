/*
 * Counts of home wins, away wins, draws and a total, each 0 when missing. total is read as sent,
 * not added up from the other three.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class PlaysStatisticEntity {
    @SerializedName("home_team_wins")
    val homeTeamWins: Int = 0

    @SerializedName("away_team_wins")
    val awayTeamWins: Int = 0

    @SerializedName("draws")
    val draws: Int = 0

    @SerializedName("total")
    val total: Int = 0
}
