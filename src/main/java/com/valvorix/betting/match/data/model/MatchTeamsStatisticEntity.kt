/*
 * Gson-read container for each team's TeamStatisticEntity and a PlaysStatisticEntity from
 * plays_stat; every property is nullable with a private setter, so a missing key leaves null and
 * callers must check each one.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.data.entity.PlaysStatisticEntity

class MatchTeamsStatisticEntity {

    @SerializedName("away_team_stat")
    var awayTeamStatistic: TeamStatisticEntity? = null
        private set

    @SerializedName("home_team_stat")
    var homeTeamStatistic: TeamStatisticEntity? = null
        private set

    @SerializedName("plays_stat")
    var playsStatistic: PlaysStatisticEntity? = null
        private set
}
