/*
 * Gson target for one match. Gson sets these vals by reflection, so a missing key leaves the
 * declared 0, false or null. The team sides and the status are nested as MatchTeamEntity and
 * StatusEntity.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.enums.MatchStateEnum

class MatchEntity {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("odds_ids")
    val oddsIds: List<String>? = null

    @SerializedName("time")
    val time: Long = 0

    @SerializedName("tournament_id")
    val tournamentId: String? = null
    /**
     * Gson maps the JSON value to a MatchStateEnum constant and gives null for a value it does not
     * recognise.
     */
    @SerializedName("state")
    val state: MatchStateEnum? = null

    @SerializedName("status")
    val status: StatusEntity? = null

    @SerializedName("home_team")
    val homeTeam: MatchTeamEntity? = null

    @SerializedName("away_team")
    val awayTeam: MatchTeamEntity? = null

    @SerializedName("minute")
    val minute: Int = 0

    @SerializedName("minute_extra")
    val minuteExtra: Int = 0

    @SerializedName("bets_count")
    val betsCount: Int = 0

    @SerializedName("winline_tv_flag")
    val winlineLiveTv: Boolean = false

}
