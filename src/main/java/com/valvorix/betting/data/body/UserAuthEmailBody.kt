/*
 * Wraps the email and password in a private nested object, so Gson emits
 * {"data":{"email":...,"password":...}}.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class UserAuthEmailBody(
        email: String,
        password: String
) {

    private class Data(
            @SerializedName("email") private val email: String? = null,
            @SerializedName("password") private val password: String? = null
    )

    private val data: Data = Data(email, password)
}
