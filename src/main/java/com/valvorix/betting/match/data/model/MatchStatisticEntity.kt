/*
 * Gson target for the home and away MatchTeamStatEntity; private setters leave reading to outside
 * code, and either side may be null.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.data.entity.MatchTeamStatEntity

class MatchStatisticEntity {

    @SerializedName("away_team")
    var awayTeam: MatchTeamStatEntity? = null
        private set

    @SerializedName("home_team")
    var homeTeam: MatchTeamStatEntity? = null
        private set
}
