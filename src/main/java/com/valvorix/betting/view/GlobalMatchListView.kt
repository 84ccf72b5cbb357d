/*
 * Base contract for match lists grouped by tournament, which MatchListView and LiveMatchListView
 * both extend.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.TournamentModel
import java.util.TreeMap

interface GlobalMatchListView {
    /**
     * The TreeMap keeps its tournament keys sorted by its comparator, or by TournamentModel's
     * natural ordering if it has none.
     */
    fun onMatchListWithTournaments(matches: TreeMap<TournamentModel, List<MatchModel>>, params: Map<String, String>)
    fun onMatchListWithTournamentsConnectionError()
    fun onMatchListEmpty()

    /**
     * Both progress methods default their flag to false, so callers may omit it.
     */
    fun showProgress(show: Boolean = false)
    fun hideProgress(hide: Boolean = false)
}
