/*
 * Collects one team's statistics from JSON: match id lists, four tournament statistic blocks,
 * integer lists of goals and conceded, and player statistics keyed by enum; any missing key leaves
 * its field null.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.data.entity.TournamentStatisticEntity
import com.valvorix.betting.enums.PlayerStatisticEnum

class TeamStatisticEntity {
    @SerializedName(value = "last_matches")
    val lastMatches: MatchIdEntity? = null

    @SerializedName(value = "homeaway_matches")
    val homeawayMatches: MatchIdEntity? = null

    @SerializedName(value = "tournament_stat")
    val tournamentStat: TournamentStatisticEntity? = null

    @SerializedName(value = "tournament_stat_home")
    val tournamentStatHome: TournamentStatisticEntity? = null

    @SerializedName(value = "tournament_stat_away")
    val tournamentStatAway: TournamentStatisticEntity? = null

    @SerializedName(value = "tournament_stat_last_5_matches")
    val tournamentStatLastMatches: TournamentStatisticEntity? = null

    @SerializedName(value = "goals_stat")
    val goalsStatistic: List<Int>? = null

    @SerializedName(value = "conceded_stat")
    val concededStatistic: List<Int>? = null

    /**
     * Gson turns each JSON object key into a PlayerStatisticEnum constant and each value into a
     * PlayerStatisticEntity.
     */
    @SerializedName(value = "players_stat")
    val playersStatistic: Map<PlayerStatisticEnum, PlayerStatisticEntity>? = null

    /**
     * Wraps the match_ids array, so reaching the ids takes two null checks.
     */
    class MatchIdEntity {
        @SerializedName(value = "match_ids")
        val matchIds: List<String>? = null
    }
}
