/*
 * Coroutine-facing source for match data that wraps each network call's outcome in OperationResult
 * instead of throwing.
 */
package com.valvorix.betting.data.net.source.match

import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.net.response.ApiResponse
import com.valvorix.betting.model.OperationResult

interface NetworkRestMatchSource {
    suspend fun getMatch(matchId: String, options: Map<String, String>): OperationResult<ApiResponse<MatchEntity>>
    /**
     * hourRange is a non-null Int here, so hour_range is always sent, whereas in ApiRest a null
     * value would leave it out.
     */
    suspend fun getMatchesForTeaserCoroutinesVersion(
        language: String,
        count: Int,
        countLive: Int,
        hourRange: Int,
        options: Map<String, String>
    ): OperationResult<ApiResponse<List<MatchEntity>>>
}
