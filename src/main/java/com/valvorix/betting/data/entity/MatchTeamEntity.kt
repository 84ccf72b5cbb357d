/*
 * One side of a match: the team id, its score and penaltyWin. Both numbers default to 0 when
 * missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class MatchTeamEntity {
    @SerializedName("team_id")
    val teamId: String? = null

    @SerializedName("score")
    val score: Int = 0

    @SerializedName("penalty_win")
    val penaltyWin: Int = 0
}
