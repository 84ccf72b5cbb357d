/*
 * Implements OddsDataSet by sending an array of match ids and query options to the Api in one call
 * and returning the resulting list of OddsEntity unchanged.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.dataset.OddsDataSet
import com.valvorix.betting.data.entity.OddsEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudOddsDataSet(private val api: Api) : OddsDataSet {

    override fun getOddsList(
        matchIds: Array<String>,
        options: Map<String, String>
    ): Observable<ApiResponse<List<OddsEntity>>> {
        // The matchIds array is passed as is, including when it is empty; this class does no
        // checking.
        return api.getOddsList(matchIds = matchIds, options = options)
    }
}
