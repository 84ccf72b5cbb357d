/*
 * Gson-parsed tournament id with its standings.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class TournamentTableEntity {

    /**
     * Other code can only read this, and Gson sets it by reflection.
     */
    @SerializedName(value = "standings")
    var tableStandingsEntity: TableStandingsEntity? = null
        private set

    @SerializedName(value = "tournament_id")
    val tournamentId = 0
}
