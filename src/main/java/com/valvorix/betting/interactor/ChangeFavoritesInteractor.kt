/*
 * Declares adding and removing favorites for single ids and for id lists. Each call is tagged with
 * a UserFavoriteType and returns the resulting FavoritesModel values as Singles.
 */
package com.valvorix.betting.interactor

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel
import io.reactivex.Single

interface ChangeFavoritesInteractor {

    fun addFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel>

    fun removeFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel>

    /**
     * isSubscribing picks between adding and removing, so callers can drive both with one toggle.
     */
    fun subscribeStatusChange(
        id: String, type: UserFavoriteType, isSubscribing: Boolean
    ): Single<FavoritesModel>

    fun addFavoritesList(ids: List<String>, type: UserFavoriteType): Single<List<FavoritesModel>>

    fun removeFavoritesList(ids: List<String>, type: UserFavoriteType): Single<List<FavoritesModel>>
}
