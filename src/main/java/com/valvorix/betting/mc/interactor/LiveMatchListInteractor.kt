/*
 * Declares the operations behind the live matches list, each returning a reactive stream of
 * LiveMatchListStateModel. Unlike the all-matches contract, loads and sport switches take no
 * tournament id. Block hiding here takes the login state and returns a Single rather than a
 * Flowable.
 */
package com.valvorix.betting.mc.interactor

import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.mc.model.LiveMatchListStateModel

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface LiveMatchListInteractor {

    fun hasProgress(): Boolean

    fun reloadSelectedSport(isUserLogged: Boolean): Flowable<LiveMatchListStateModel>

    fun cleanDataLoad(startSportCode: String?): Flowable<LiveMatchListStateModel>

    fun updateLiveMatches(): Flowable<LiveMatchListStateModel>

    fun kindOfSportSelected(sportId: String): Flowable<LiveMatchListStateModel>

    fun kindOfSportSelected(kindOfSportModel: KindOfSportModel): Flowable<LiveMatchListStateModel>


    fun changeMatchFavorites(
            status: Boolean,
            matchId: String,
            tournamentId: String
    ): Single<LiveMatchListStateModel>

    fun changeTournamentFavorites(
            tournamentId: String,
            status: Boolean
    ): Single<LiveMatchListStateModel>

    /**
     * Local favorite changes return Maybe, so a call may complete without emitting a state.
     */
    fun changeLocalMatchFavorites(
            status: Boolean,
            matchId: String,
            tournamentId: String
    ): Maybe<LiveMatchListStateModel>

    fun changeLocalTournamentFavorites(
            tournamentId: String,
            status: Boolean
    ): Maybe<LiveMatchListStateModel>

    fun hideFavOrTournamentBlock(isHide: Boolean, type: String, matchId: String, isUserLogged: Boolean
    ): Single<LiveMatchListStateModel>

    /**
     * Only this contract has an upcoming block toggle, and it yields one state through a Single.
     */
    fun hideUpcomingBlock(isHide: Boolean): Single<LiveMatchListStateModel>
}
