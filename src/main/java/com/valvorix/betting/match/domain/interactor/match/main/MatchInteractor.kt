/*
 * Declares the match-screen operations: loading a match with favorite flags or as a plain stream
 * of updates, adding or removing a team as a favorite, and checking whether two teams are
 * favorites, either from stored ids or after refreshing them from the server.
 */
package com.valvorix.betting.match.domain.interactor.match.main

import com.valvorix.betting.match.domain.model.MainMatchScreenModel
import com.valvorix.betting.model.MatchModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface MatchInteractor {

    fun getMatch(matchId: String, isNonFootball: Boolean): Observable<MainMatchScreenModel>

    fun getMatchUpdates(matchId: String, isNonFootball: Boolean): Observable<MatchModel>

    fun removeTeamFromFavorites(teamId: String): Completable

    fun addTeamInFavorites(teamId: String): Completable

    fun getFavoritesTeamsStatuses(
        homeTeamId: String,
        awayTeamId: String
    ): Single<Pair<Boolean, Boolean>>

    fun loadFavoritesAndCheckTeams(
        awayTeam: String,
        homeTeam: String
    ): Maybe<Pair<Boolean, Boolean>>
}
