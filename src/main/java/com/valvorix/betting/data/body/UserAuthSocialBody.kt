/*
 * Wraps a social sign-in token so that Gson serializes it as {"data":{"token":...}}.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class UserAuthSocialBody(
        token: String
) {

    private class Data(
            @SerializedName("token") private val token: String? = null
    )

    private val data: Data = Data(token)
}
