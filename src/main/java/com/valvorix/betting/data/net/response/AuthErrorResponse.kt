/*
 * Gson model whose nested "error" object maps to an ErrorResponse.
 */
package com.valvorix.betting.data.net.response

import com.google.gson.annotations.SerializedName

class AuthErrorResponse {

    @SerializedName("error")
    val error: ErrorResponse? = null

}
