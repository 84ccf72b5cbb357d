/*
 * Declares how a category string and query options become an observable list of favorite items.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.FavoritesModel

import io.reactivex.Observable

interface FollowersRepository {

	fun getFollowersList(category: String, options: Map<String, String>): Observable<List<FavoritesModel>>
}
