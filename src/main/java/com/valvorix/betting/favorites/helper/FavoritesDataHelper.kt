/*
 * Declares the operations that turn a favorites data model into screen items and that return
 * edited copies of that model when a team or tournament favorite is removed or restored, or a
 * match's favorite flag changes; the result of each edit is meant to go back through
 * convertModelToStateModel.
 */
package com.valvorix.betting.favorites.helper

import com.valvorix.betting.favorites.model.FavoritesScreenDataModel
import com.valvorix.betting.favorites.model.FavoritesStateModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.TeamModel

interface FavoritesDataHelper {

    fun convertModelToStateModel(
        model: FavoritesScreenDataModel,
        e: Throwable? = null
    ): FavoritesStateModel

    fun removeTeamFavorites(
        model: TeamModel,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel

    fun removeTourFavorites(
        model: NewTournamentModel,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel

    /**
     * index is the position in the teams list where the team is put back.
     */
    fun returnTeamFavorites(
        model: TeamModel,
        index: Int,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel

    fun returnTourFavorites(
        model: NewTournamentModel,
        index: Int,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel

    fun changeMatchFavorites(
        sportsId: String,
        isFavorite: Boolean,
        currentModel: FavoritesScreenDataModel
    ): FavoritesScreenDataModel

    fun getProgress(): FavoritesStateModel
}
