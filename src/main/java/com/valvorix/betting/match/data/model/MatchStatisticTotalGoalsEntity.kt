/*
 * Splits total-goals data by side: Gson fills one MatchTeamTotalGoalsEntity for the home team and
 * one for the away team.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class MatchStatisticTotalGoalsEntity {

    @SerializedName("away_team")
    var awayTeam: MatchTeamTotalGoalsEntity? = null
        private set

    @SerializedName("home_team")
    var homeTeam: MatchTeamTotalGoalsEntity? = null
        private set

}
