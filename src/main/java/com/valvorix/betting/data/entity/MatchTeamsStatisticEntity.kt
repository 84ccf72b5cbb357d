/*
 * Groups the away and home TeamStatisticEntity values with one PlaysStatisticEntity, read from the
 * away_team_stat, home_team_stat and plays_stat keys; each stays null when absent.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class MatchTeamsStatisticEntity {

    @SerializedName("away_team_stat")
    val awayTeamStatistic: TeamStatisticEntity? = null

    @SerializedName("home_team_stat")
    val homeTeamStatistic: TeamStatisticEntity? = null

    @SerializedName("plays_stat")
    val playsStatistic: PlaysStatisticEntity? = null
}
