/*
 * One team's total-goals data: period breakdowns across all its matches and across its
 * home-or-away matches, plus the team_id string naming the team.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class MatchTeamTotalGoalsEntity {

    @SerializedName("all_matches")
    var allMatches: MatchPeriodsTotalGoalsEntity? = null
        private set

    @SerializedName("homeaway_matches")
    var homeAwayMatches: MatchPeriodsTotalGoalsEntity? = null
        private set

    @SerializedName("team_id")
    var teamId: String? = null
        private set

}
