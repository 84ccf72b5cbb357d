/*
 * Gson model that carries an error's "code" string, which stays null when absent.
 */
package com.valvorix.betting.data.net.response

import com.google.gson.annotations.SerializedName

class ErrorResponse {

    @SerializedName("code")
    val code: String? = null

}
