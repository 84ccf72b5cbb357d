/*
 * Holds the session id, read from the JSON id key, and the user id.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class UserEntity {

    @SerializedName("id")
    val sessionId: String? = null

    @SerializedName("user_id")
    val userId: String? = null
}
