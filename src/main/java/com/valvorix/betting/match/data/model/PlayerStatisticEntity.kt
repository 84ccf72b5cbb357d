/*
 * Per-player counts that Gson parses from JSON together with a playerTeamId string; each count
 * defaults to 0 when its key is missing, so an absent count reads the same as a real zero.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class PlayerStatisticEntity {
    @SerializedName(value = "player_team_id")
    val playerTeamId: String? = null

    @SerializedName(value = "matches")
    val matches = 0

    @SerializedName(value = "goals")
    val goals = 0

    @SerializedName(value = "goal_passes")
    val goalPasses = 0

    @SerializedName(value = "goal_and_pass")
    val goalAndPass = 0

    @SerializedName(value = "conceded")
    val conceded = 0

    @SerializedName(value = "yellow_cards")
    val yellowCards = 0

    @SerializedName(value = "red_cards")
    val redCards = 0

    @SerializedName(value = "penalty_count")
    val penaltyCount = 0

}
