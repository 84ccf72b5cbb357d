/*
 * Generic envelope that Gson fills with the requested payload, related records and state, each of
 * which stays null when its key is absent.
 */
package com.valvorix.betting.data.net.response

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {

    @SerializedName("result")
    val result: T? = null

    @SerializedName("include")
    val include: IncludeResponse? = null

    @SerializedName("state")
    val state: StateResponse? = null
}
