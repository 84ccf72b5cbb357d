/*
 * Declares reading a user's favorites and their screen data, adding or removing favorites of a
 * UserFavoriteType singly or in bulk, checking match subscription, and a search.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.model.FavoritesScreenDataModel
import com.valvorix.betting.model.AllFavoritesListsModel
import com.valvorix.betting.model.FavoritesModel
import io.reactivex.Observable
import io.reactivex.Single

interface FavoritesRepository {

    fun getFavoritesList(userId: String):Single<AllFavoritesListsModel>

    fun getFavoritesScreenData(userId: String):Single<FavoritesScreenDataModel>

    /**
     * Adding or removing a single id yields one FavoritesModel, while the list forms below yield a
     * list.
     */
    fun addFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel>

    fun removeFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel>

    fun addFavoritesList(ids: List<String>, type: UserFavoriteType): Single<List<FavoritesModel>>

    fun removeFavoritesList(ids: List<String>, type: UserFavoriteType): Single<List<FavoritesModel>>

    /**
     * Unlike the other members, it answers with a plain Boolean rather than an RxJava type, so
     * callers get the result synchronously.
     */
    fun isSubscribeMatch(
        matchId: String,
        homeTeamId: String,
        guestTeamId: String
    ): Boolean

    /**
     * The old REST search (teams, tournaments, users) of the old search screens.
     */
    fun search(text: String, options: Map<String, String>): Observable<List<FavoritesModel>>

}
