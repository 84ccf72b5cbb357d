/*
 * Declares a match screen presenter: loading a match, optionally as an update or from the timer,
 * reloading, and toggling or refreshing team favorites.
 */
package com.valvorix.betting.match.presentation.screen.main

import com.valvorix.betting.presenter.impl.AbstractPresenter

internal interface MatchPresenter : AbstractPresenter {
    fun getMatch(matchId: String, isUpdate: Boolean = false)
    fun getMatchByTimer(matchId: String)
    fun reloadData()
    fun homeTeamFavoritesClick()
    fun awayTeamFavoritesClick()
    fun reloadFavorites()
    fun checkForFavoritesTeamsUpdates()
}
