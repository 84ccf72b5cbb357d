/*
 * Hands a bet placement request straight to the Api and returns its Observable unchanged, so
 * threading, errors and retries are left to the Api and to whoever subscribes.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.data.entity.PlacedBetEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudBetDataSet(private val api: Api) {

    fun placeBet(betPlaceRequestBody: BetPlaceRequestBody): Observable<ApiResponse<PlacedBetEntity>> {
        return api.placeBet(betPlaceRequestBody = betPlaceRequestBody)
    }
}
