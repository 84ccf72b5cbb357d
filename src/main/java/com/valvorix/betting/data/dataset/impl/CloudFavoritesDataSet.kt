/*
 * Forwards favorites requests to the Api without changing them. Listing by id with query options,
 * adding, removing and text search all return the same Observable type carrying a list of
 * FavoritesEntity.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.body.FavoritesBody
import com.valvorix.betting.data.entity.FavoritesEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudFavoritesDataSet(private val api: Api) {

    fun getFavoritesList(id: String, options: Map<String, String>): Observable<ApiResponse<List<FavoritesEntity>>> {
        return api.getFavoritesList(id = id, options = options)
    }

    /**
     * Adding and removing both take a FavoritesBody and return a list of FavoritesEntity rather
     * than a bare success flag.
     */
    fun addFavorites(body: FavoritesBody): Observable<ApiResponse<List<FavoritesEntity>>> {
        return api.addFavorites(body = body)
    }

    fun removeFavorites(body: FavoritesBody): Observable<ApiResponse<List<FavoritesEntity>>> {
        return api.removeFavorites(body = body)
    }

    /**
     * Search results use FavoritesEntity as their item type, so callers can treat hits like
     * favorites; the options map is passed through as given.
     */
    fun search(text: String, options: Map<String, String>): Observable<ApiResponse<List<FavoritesEntity>>> {
        return api.search(text = text, options = options)
    }
}
