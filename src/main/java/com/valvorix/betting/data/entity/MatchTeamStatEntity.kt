/*
 * Gson target for one team's match statistics: twenty Int counters plus the teamId they belong to.
 * A missing key leaves its counter at 0, so a stat that was not sent looks the same as a real
 * zero.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class MatchTeamStatEntity {
    @SerializedName("score")
    val score: Int = 0

    /**
     * shotsTotal is stored as sent. Nothing here checks that it equals the on-target, off-target,
     * blocked and woodwork counts added up.
     */
    @SerializedName("shots_total")
    val shotsTotal: Int = 0

    @SerializedName("shots_on_target")
    val shotsOnTarget: Int = 0

    @SerializedName("shots_off_target")
    val shotsOffTarget: Int = 0

    @SerializedName("shots_blocked")
    val shotsBlocked: Int = 0

    @SerializedName("shots_woodwork")
    val shotsWoodwork: Int = 0

    @SerializedName("attacks")
    val attacks: Int = 0

    @SerializedName("corners")
    val corners: Int = 0

    /**
     * possession is an Int, so a fractional JSON value such as 55.5 makes Gson's parsing fail
     * instead of being rounded.
     */
    @SerializedName("possession")
    val possession: Int = 0

    @SerializedName("dangerous_attacks")
    val dangerousAttacks: Int = 0

    @SerializedName("fouls")
    val fouls: Int = 0

    @SerializedName("free_kicks")
    val freeKicks: Int = 0

    @SerializedName("goal_kicks")
    val goalKicks: Int = 0

    @SerializedName("throw_ins")
    val throwIns: Int = 0

    @SerializedName("substitutions")
    val substitutions: Int = 0

    @SerializedName("offsides")
    val offsides: Int = 0

    @SerializedName("yellow_cards")
    val yellowCards: Int = 0

    @SerializedName("red_cards")
    val redCards: Int = 0

    @SerializedName("penalties")
    val penalties: Int = 0

    @SerializedName("goals")
    val goals: Int = 0

    /**
     * teamId is the only nullable field here. It is the link between these numbers and a team.
     */
    @SerializedName("team_id")
    val teamId: String? = null
}
