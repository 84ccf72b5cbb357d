package com.valvorix.betting.data.net.response

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.data.entity.UserEntity

class StateResponse {

    @SerializedName("name")
    val name: String? = null

    @SerializedName("avatar")
    val avatar: String? = null

    /**
     * Stays 0 when the response has no till_next_match.
     */
    @SerializedName("till_next_match")
    val tillNextMatch: Long = 0

    /**
     * The new account's session on sign-up (id and user_id, as in the result's UserEntity).
     */
    @SerializedName("session")
    val session: UserEntity? = null
}
