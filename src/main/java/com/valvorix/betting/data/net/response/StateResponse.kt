package com.valvorix.betting.data.net.response

import com.google.gson.annotations.SerializedName

class StateResponse {

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("avatar")
    private val avatar: String? = null

    /**
     * Stays 0 when the response has no till_next_match.
     */
    @SerializedName("till_next_match")
    val tillNextMatch: Long = 0
}
