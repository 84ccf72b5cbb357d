/*
 * Adapts the suspend endpoints of ApiRest into OperationResult values. Each public method passes a
 * lambda that makes the call, plus a label, to safeRestApiCall. That function runs the lambda,
 * unwraps the body and decides between Success and Error, so callers never see a raw Response or a
 * thrown exception.
 */
package com.valvorix.betting.data.net.source.match

import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.data.net.response.ApiResponse
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.utils.LocaleUtils
import retrofit2.Response

/**
 * The api instance must already be built by Retrofit with its base URL and converters.
 */
class NetworkRestMatchSourceImpl(val api: ApiRest) : NetworkRestMatchSource {
    override suspend fun getMatch(matchId: String, options: Map<String, String>): OperationResult<ApiResponse<MatchEntity>> {
        return safeRestApiCall(
            call = { api.getMatchCoroutine(id = matchId, options = options) },
            methodName = "getMatch"
        )
    }

    override suspend fun getMatchesForTeaserCoroutinesVersion(
        language: String,
        count: Int,
        countLive: Int,
        hourRange: Int,
        options: Map<String, String>
    ): OperationResult<ApiResponse<List<MatchEntity>>> {
        // The label passed here is what ServerException carries when this call fails.
        return safeRestApiCall(
            call = {
                api.getMatchesForTeaserCoroutinesVersion(
                    language = language,
                    count = count,
                    countLive = countLive,
                    hourRange = hourRange,
                    options = options
                )
            },
            methodName = "getMatchesForChats"
        )
    }

    // Maps failed responses and responses without a result to an error; exceptions become errors too.
    suspend fun <T> safeRestApiCall(
        call: suspend () -> Response<ApiResponse<T>>,
        methodName: String
    ): OperationResult<ApiResponse<T>> {
        // An IO or parsing failure thrown by call() lands in the catch block below.
        return try {
            val response = call()
            val body = response.body()
            // All three checks must pass. For example, an HTTP 200 response whose JSON has
            // "result": null becomes Error(ServerException("getMatch")), not Success.
            if (response.isSuccessful && body != null && body.result != null) {
                OperationResult.Success(body)
            } else OperationResult.Error(ServerException(methodName))
        } catch (ex: Exception) {
            // Any Exception, whether network or conversion, is returned as the error itself rather
            // than being wrapped in ServerException.
            OperationResult.Error(ex)
        }
    }
}
