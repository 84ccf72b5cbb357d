/*
 * Request body that pairs a token with the new password, both nested under a "data" key through
 * Gson's default field naming.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class UserChangePasswordBody(
        token: String,
        password: String
) {

    private class Data(
            @SerializedName("token") private val token: String? = null,
            @SerializedName("password") private val password: String? = null
    )

    private val data: Data = Data(token, password)
}
