/*
 * Pairs the away and home MatchTeamStatEntity values of one match; either stays null if its JSON
 * key is missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class MatchStatisticEntity {

    @SerializedName("away_team")
    val awayTeam: MatchTeamStatEntity? = null

    @SerializedName("home_team")
    val homeTeam: MatchTeamStatEntity? = null
}
