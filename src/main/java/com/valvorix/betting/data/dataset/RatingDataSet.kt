/*
 * Contract for fetching the ratings list, filtered by query parameters and wrapped in an API
 * response.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.entity.RatingEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable

interface RatingDataSet {

    fun getRatingList(params: Map<String, String>): Observable<ApiResponse<List<RatingEntity>>>
}
