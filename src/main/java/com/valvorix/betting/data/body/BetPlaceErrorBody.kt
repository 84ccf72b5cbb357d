/*
 * Gson model for the error object: a code, a message that only this class can read, and optional
 * additional data.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class BetPlaceErrorBody(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") private val message: String? = null,
    @SerializedName("additional") val additional: BetPlaceErrorBodyAdditional? = null
)
