/*
 * Implements ForecastDataSet by forwarding an options map to the Api's forecast list call and
 * returning its Observable unchanged.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.dataset.ForecastDataSet
import com.valvorix.betting.data.entity.ForecastEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

import java.util.HashMap

class CloudForecastDataSet(private val api: Api) : ForecastDataSet {

    /**
     * The parameter is a HashMap, matching the ForecastDataSet signature, so callers must pass a
     * HashMap instance rather than any Map.
     */
    override fun getForecastList(options: HashMap<String, String>): Observable<ApiResponse<List<ForecastEntity>>> {
        return api.getForecastList(options = options)
    }
}
