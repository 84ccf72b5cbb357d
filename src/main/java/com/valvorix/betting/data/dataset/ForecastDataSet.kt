/*
 * Contract for fetching forecasts. Filters are passed as a string map, and the list comes back
 * inside an API response.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.entity.ForecastEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable
import java.util.HashMap

interface ForecastDataSet {

    fun getForecastList(params: HashMap<String,String>): Observable<ApiResponse<List<ForecastEntity>>>
}
