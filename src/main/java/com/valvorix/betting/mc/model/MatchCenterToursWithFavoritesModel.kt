/*
 * Combines the favorites group, tournament groups and a live match count into one match-center
 * snapshot.
 */
package com.valvorix.betting.mc.model

import com.valvorix.betting.model.TournamentMatchModel

data class MatchCenterToursWithFavoritesModel(
    val favoritesModel: FavoriteMatchListModel = FavoriteMatchListModel.emptyModel(),
    val tournaments: MutableList<TournamentMatchModel> = mutableListOf(),
    val liveMatchesCount: Int = 0,
) {
    /**
     * True only when favorites and tournaments are both empty; liveMatchesCount is not checked.
     */
    val isEmpty: Boolean
        get() = favoritesModel.matches.isEmpty() && tournaments.isEmpty()

    companion object {
        fun emptyModel() = MatchCenterToursWithFavoritesModel()
    }
}
