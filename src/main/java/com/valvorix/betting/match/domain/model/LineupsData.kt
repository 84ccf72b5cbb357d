/*
 * Lineup input for both teams. The team ids are required, while the team match ids may be null.
 * The confirmed lineup model must always be supplied, and the probable one defaults to a newly
 * constructed empty instance.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.match.domain.model.lineup.main.MatchLineupWidgetModel
import com.valvorix.betting.match.domain.model.lineup.probable.MatchProbableLineupWidgetModel

data class LineupsData(
    val homeTeamId: String,
    val homeTeamMatchId: String?,
    val awayTeamId: String,
    val awayTeamMatchId: String?,
    val probableLineupWidgetModel: MatchProbableLineupWidgetModel = MatchProbableLineupWidgetModel(),
    val lineupWidgetModel: MatchLineupWidgetModel,
)
