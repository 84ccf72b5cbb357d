package com.valvorix.betting.view

import com.valvorix.betting.model.MatchStatisticModel
import com.valvorix.betting.model.MatchTeamsStatisticModel

interface MatchWidthTeamStatisticsView : ErrorView {
    /**
     * The combined load delivers both statistics; teams statistics alone has its own callback
     * pair.
     */
    fun onMatchWidthTeamStatistics(statistic: MatchStatisticModel, teamsStatistic: MatchTeamsStatisticModel)
    fun onMatchWidthTeamStatisticsConnectionError()

    fun onTeamsStatistic(teamsStatistic: MatchTeamsStatisticModel)
    fun onMatchTeamsStatisticConnectionError()
}
