/*
 * Fetches statistics for one user id through the Api and returns the Observable of
 * UserStatisticEntity unchanged; the class holds only the Api reference.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.entity.UserStatisticEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudUserStatisticDataSet(private val api: Api) {

    fun getUserStatistic(userId: String): Observable<ApiResponse<UserStatisticEntity>> {
        return api.getUserStatistic(userId = userId)
    }
}
