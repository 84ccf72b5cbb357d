/*
 * Declares the match-list loading operations a presenter offers: paged lists by id, lists for one
 * tournament, favorites, a live list polled on a timer, and lists grouped by tournament. Only
 * getMatchListWithTournamentData returns its result; the others return nothing.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.TournamentModel
import io.reactivex.Observable
import java.util.HashMap
import java.util.TreeMap

interface MatchListWithTournamentPresenter {
    /**
     * isNewPage defaults to false, so callers that load the first page can leave it out.
     */
    fun getMatchListWithOdds(id: String, offset: Int, options: HashMap<String, String>, isNewPage: Boolean = false)

    fun getMatchListForTournament(currentDate: String, tournamentId: String, option: HashMap<String, String>)

    fun getFavoritesMatchList(date: String, categoryId: Int, options: HashMap<String, String>)

    /**
     * Polls the live list until stopEmitting is called.
     */
    fun getLiveMatchListByTimerImmediately(categoryId: Int, option: HashMap<String, String>)

    /**
     * Ends the polling that getLiveMatchListByTimerImmediately starts, so it is called when live
     * updates are no longer wanted.
     */
    fun stopEmitting()

    fun getMatchListWithTournament(date: String, categoryId: Int, options: Map<String, String>)

    /**
     * The TreeMap holds each tournament's matches, with tournaments in key order.
     */
    fun getMatchListWithTournamentData(date: String, categoryId: Int, options: Map<String, String>): Observable<TreeMap<TournamentModel, List<MatchModel>>>
}
