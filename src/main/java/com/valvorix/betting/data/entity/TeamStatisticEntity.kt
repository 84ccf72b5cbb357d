/*
 * Gathers one team's statistics: goal and conceded series, recent and home-away match ids,
 * per-category player stats and tournament stats.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.enums.PlayerStatisticEnum

class TeamStatisticEntity {

    @SerializedName("conceded_stat")
    val concededStatistic: ArrayList<Int>? = null

    @SerializedName("goals_stat")
    val goalsStatistic: ArrayList<Int>? = null

    @SerializedName("homeaway_matches")
    val homeawayMatches: MatchIdEntity? = null

    @SerializedName("last_matches")
    val lastMatches: MatchIdEntity? = null

    /**
     * Keyed by PlayerStatisticEnum, so Gson converts each JSON object key into an enum constant.
     */
    @SerializedName("players_stat")
    val playersStatistic: Map<PlayerStatisticEnum, PlayerStatisticEntity>? = null

    @SerializedName("tournament_stat")
    val tournamentStat: TournamentStatisticEntity? = null

    /**
     * Wraps a match_ids list so homeawayMatches and lastMatches share one shape.
     */
    class MatchIdEntity {

        @SerializedName("match_ids")
        val matchIds: List<String>? = null
    }

}
