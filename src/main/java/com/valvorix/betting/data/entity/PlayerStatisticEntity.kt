/*
 * Holds counts for one player, such as goals, passes, cards, penalties, matches and conceded; each
 * count is a non-null Int that stays 0 when its key is missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class PlayerStatisticEntity {

    @SerializedName("conceded")
    val conceded: Int = 0

    @SerializedName("goal_and_pass")
    val goalAndPass: Int = 0

    @SerializedName("goal_passes")
    val goalPasses: Int = 0

    @SerializedName("goals")
    val goals: Int = 0

    @SerializedName("matches")
    val matches: Int = 0

    @SerializedName("penalty_count")
    val penaltyCount: Int = 0

    /**
     * The only nullable field here; it stays null when absent.
     */
    @SerializedName("player_team_id")
    val playerTeamId: String? = null

    @SerializedName("red_cards")
    val redCards: Int = 0

    @SerializedName("yellow_cards")
    val yellowCards: Int = 0
}
