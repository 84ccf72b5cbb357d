/*
 * Gson target for one standings row, keyed by tournamentId. place, points and all the match
 * counters default to 0 when their keys are missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class TournamentStatisticEntity {
    @SerializedName("tournament_id")
    val tournamentId: String? = null

    @SerializedName("place")
    val place: Int = 0

    @SerializedName("points")
    val points: Int = 0

    @SerializedName("wins")
    val wins: Int = 0

    @SerializedName("draws")
    val draws: Int = 0

    @SerializedName("defeats")
    val defeats: Int = 0

    /**
     * played is read as sent and is not checked against wins, draws and defeats. For example, 2, 1
     * and 1 with played 5 is kept as is.
     */
    @SerializedName("played")
    val played: Int = 0

    @SerializedName("goals")
    val goals: Int = 0

    @SerializedName("conceded")
    val conceded: Int = 0
}
