/*
 * Contract for fetching odds for several matches in one call. The match ids are given as an array,
 * together with query filters.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.entity.OddsEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable

interface OddsDataSet {

    fun getOddsList(matchIdList: Array<String>, params: Map<String, String>): Observable<ApiResponse<List<OddsEntity>>>
}
