/*
 * Declares the operations behind the all-matches list, where each load, sport switch, favorite
 * change or block toggle hands back a reactive stream of AllMatchListStateModel for the screen to
 * render. Loads, refreshes and sport switches return Flowable, so they may emit several states
 * over time. Server favorite changes return Single, which yields exactly one state. Local favorite
 * changes return Maybe, which may complete without any state. hasProgress is the only synchronous
 * query beside these streams.
 */
package com.valvorix.betting.mc.interactor

import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.mc.model.AllMatchListStateModel

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface AllMatchListInteractor {

    fun hasProgress(): Boolean

    fun reloadSelectedSport(tournamentId: String, isUserLogged: Boolean): Flowable<AllMatchListStateModel>

    fun cleanDataLoad(selectedDate: String, sportId: String?): Flowable<AllMatchListStateModel>

    fun updateAllMatches(tournamentId: String): Flowable<AllMatchListStateModel>

    /**
     * The two overloads take the sport either as a bare id or as a full KindOfSportModel, and both
     * are scoped to a tournament id.
     */
    fun kindOfSportSelected(sportId: String, tournamentId: String): Flowable<AllMatchListStateModel>

    fun kindOfSportSelected(
            kindOfSportModel: KindOfSportModel,
            tournamentId: String
    ): Flowable<AllMatchListStateModel>

    fun changeMatchFavorites(
            status: Boolean,
            matchId: String,
            tournamentId: String
    ): Single<AllMatchListStateModel>

    fun changeTournamentFavorites(
            tournamentId: String,
            status: Boolean
    ): Single<AllMatchListStateModel>

    fun changeLocalMatchFavorites(
            status: Boolean,
            matchId: String,
            tournamentId: String
    ): Maybe<AllMatchListStateModel>

    fun changeLocalTournamentFavorites(
            tournamentId: String,
            status: Boolean
    ): Maybe<AllMatchListStateModel>

    fun hideFavOrTournamentBlock(
            isHide: Boolean,
            type: String,
            matchId: String,
            tournamentId: String
    ): Flowable<AllMatchListStateModel>
}
