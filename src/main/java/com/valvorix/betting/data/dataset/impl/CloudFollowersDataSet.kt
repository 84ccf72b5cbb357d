/*
 * Passes a followers list request for an id and its query options straight to the Api. Results use
 * FavoritesEntity as the item type, the same as favorites lists.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.entity.FavoritesEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudFollowersDataSet(private val api: Api) {

    fun getFollowersList(id: String, options: Map<String, String>): Observable<ApiResponse<List<FavoritesEntity>>> {
        return api.getFollowersList(id = id, options = options)
    }
}
