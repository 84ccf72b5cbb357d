/*
 * Holds the related records sent beside an ApiResponse result, grouped by type. Gson sets each
 * list from its JSON key and leaves the list null when that key is missing, so callers must handle
 * null as well as empty lists. Several JSON keys are singular while their properties are plural
 * lists.
 */
package com.valvorix.betting.data.net.response

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.entity.OddsEntity
import com.valvorix.betting.data.entity.PlayerMatchEntity
import com.valvorix.betting.data.entity.ProfileEntity
import com.valvorix.betting.data.entity.TeamEntity
import com.valvorix.betting.data.entity.TournamentEntity
import com.valvorix.betting.match.data.model.PlayerEntity
import com.valvorix.betting.match.data.model.PlayerTeamEntity

class IncludeResponse {

    /**
     * The JSON key is singular ("match"), but the value is read as a list of matches.
     */
    @SerializedName("match")
    val matches: List<MatchEntity>? = null

    @SerializedName("tournament")
    val tournament: List<TournamentEntity>? = null

    @SerializedName("team")
    val teams: List<TeamEntity>? = null

    /**
     * These are odds records included with matches, kept separate from the odds_list endpoint's
     * result.
     */
    @SerializedName("odds")
    val odds: List<OddsEntity>? = null

    @SerializedName("player")
    val player: List<PlayerEntity>? = null

    @SerializedName("player_team")
    val playerTeam: List<PlayerTeamEntity>? = null

    /**
     * The users that forecasts and rating rows name by user_id.
     */
    @SerializedName("user")
    val users: List<ProfileEntity>? = null

    /**
     * The players' appearances in a match, which match events name by id.
     */
    @SerializedName("player_match")
    val playerMatch: List<PlayerMatchEntity>? = null
}
