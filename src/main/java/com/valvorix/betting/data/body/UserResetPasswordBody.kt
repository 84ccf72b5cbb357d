/*
 * Request body that nests the email for a password reset under a "data" key.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class UserResetPasswordBody(
        email: String
) {

    private class Data(
            @SerializedName("email") private val email: String? = null
    )

    private val data: Data = Data(email)
}
