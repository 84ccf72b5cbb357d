/*
 * Callbacks a match screen implements: receiving the loaded match and the tabs for its state,
 * reporting three kinds of error including a timer-triggered load failure, prompting auth with its
 * analytics origin, and showing each team's favorite status.
 */
package com.valvorix.betting.match.presentation.screen.main

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.model.MatchModel

interface MatchView {
    fun onMatch(match: MatchModel)
    fun showEventsAndPlayersTab(state: MatchStateEnum, match: MatchModel)
    fun showErrorDataLoad()
    fun showError()
    fun matchByTimerError()
    fun showNotAuth(analyticsAuthInitiator: AnalyticsAuthInitiator)
    fun setHomeTeamFavoritesStatus(isFavourite: Boolean)
    fun setAwayTeamFavoritesStatus(isFavourite: Boolean)
    fun hideHomeTeamFavoritesStatus()
    fun hideAwayTeamFavoritesStatus()
    fun reloadSuccess()
    fun sendFavoritesAnalytics(teamId: String, isFavorites: Boolean)
}
