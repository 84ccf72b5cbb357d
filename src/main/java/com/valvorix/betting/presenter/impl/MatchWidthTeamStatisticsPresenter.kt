package com.valvorix.betting.presenter.impl

/**
 * Match statistics with the two teams' statistics: loaded together, the teams' part alone, or the
 * match part refreshed on a timer (MatchWidthTeamStatisticsPresenterImpl).
 */
interface MatchWidthTeamStatisticsPresenter {
    fun getMatchWidthTeamStatistics(matchId: String, options: HashMap<String, String>)
    fun getStatisticMatchByTimer(matchId: String)
    fun getMatchTeamsStatistic(matchId: String, options: HashMap<String, String>)
}
