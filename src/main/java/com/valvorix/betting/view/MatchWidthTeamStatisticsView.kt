/*
 * Callback contract for match statistics: one callback delivers match and team statistics
 * together, another pair handles team statistics alone, and each has its own connection-error
 * callback.
 */
package com.valvorix.betting.view

import com.valvorix.betting.match.domain.model.MatchStatisticModel
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel

interface MatchWidthTeamStatisticsView : ErrorView {
    fun onMatchWidthTeamStatistics(statistic: MatchStatisticModel, teamsStatistic: MatchTeamsStatisticModel)
    fun onMatchWidthTeamStatisticsConnectionError()

    fun onTeamsStatistic(teamsStatistic: MatchTeamsStatisticModel)
    fun onMatchTeamsStatisticConnectionError()
}
