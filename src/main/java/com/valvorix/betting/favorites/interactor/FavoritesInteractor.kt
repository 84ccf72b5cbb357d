/*
 * Declares the favorites screen operations: one stream that loads the list, plus single-shot team,
 * tournament and match changes that each yield a new screen state model.
 */
package com.valvorix.betting.favorites.interactor

import com.valvorix.betting.favorites.model.FavoritesStateModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.TeamModel

import io.reactivex.Flowable
import io.reactivex.Single

interface FavoritesInteractor {

    fun getFavoritesList(userId: String): Flowable<FavoritesStateModel>

    fun removeTeamFavorites(model: TeamModel, position: Int): Single<FavoritesStateModel>

    fun removeTourFavorites(model: NewTournamentModel, position: Int): Single<FavoritesStateModel>

    /**
     * The add flag picks between adding and removing the match given by sportsId.
     */
    fun changeMatchFavorites(add: Boolean, sportsId: String): Single<FavoritesStateModel>
}
