/*
 * Implements RatingDataSet by forwarding a query options map to the Api's rating list call and
 * returning its Observable of RatingEntity lists unchanged.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.dataset.RatingDataSet
import com.valvorix.betting.data.entity.RatingEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudRatingDataSet(private val api: Api) : RatingDataSet {

    override fun getRatingList(options: Map<String, String>): Observable<ApiResponse<List<RatingEntity>>> {
        return api.getRatingList(options = options)
    }


}
