/*
 * Carries a token for unsubscribing. Gson also writes the private platform field, which is always
 * "GCM".
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class UnsubscribeBody {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("platform")
    private val platform = "GCM"
}
