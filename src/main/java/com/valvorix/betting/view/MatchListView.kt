/*
 * Extends GlobalMatchListView with per-tournament loading: a request method, plus result and error
 * callbacks that echo the tournament string.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.MatchModel

interface MatchListView : GlobalMatchListView {
    fun getMatchListForTournament(tournament: String)
    fun onMatchListForTournament(matches: List<MatchModel>, tournament: String)
    fun onMatchListForTournamentConnectionError(tournament: String)
}
