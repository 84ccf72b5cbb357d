/*
 * Supplies Moxy with a new MatchWidthTeamStatisticsView$$State, which records and replays this
 * presenter's view commands.
 */
package com.valvorix.betting.match.presentation.screen.statistics

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MatchWidthTeamStatisticsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MatchWidthTeamStatisticsView$$State`()
    }
}
