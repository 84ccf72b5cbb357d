/*
 * Declares the match-center data source. Each call returns an RxJava Single of a mapped model.
 * Football queries are keyed by date and, for one call, a tournament. Non-football queries are
 * keyed by sport id, date and page. The upcoming-football call takes no arguments.
 */
package com.valvorix.betting.mc.repository

import com.valvorix.betting.mc.model.MatchCenterTourMatchListModel
import com.valvorix.betting.mc.model.MatchCenterToursWithFavoritesModel
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel

import io.reactivex.Single

interface MatchCenterRepository {
    fun getFootballAllMatchesWithFavorites(date: String): Single<MatchCenterToursWithFavoritesModel>
    fun getFootballTournamentMatches(date: String, tournamentId: String): Single<MatchCenterTourMatchListModel>
    fun getNonFootballAllMatches(sportId: String, date: String, page: Int): Single<MatchCenterToursWithFavoritesModel>
    fun getFootballLiveMatchesWithFavorites(date: String): Single<MatchCenterToursWithFavoritesModel>
    fun getFootballUpcomingMatches(): Single<MatchCenterUpcomingMatchesModel>
    fun getNonFootballLiveMatches(sportId: String, date: String, page: Int): Single<MatchCenterToursWithFavoritesModel>
}
