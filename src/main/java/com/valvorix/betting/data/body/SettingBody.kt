/*
 * A mutable settings payload that callers fill in one property at a time before Gson serializes
 * it. sandbox starts false.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.model.TypesModel

class SettingBody {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("sandbox")
    var sandbox = false

    @SerializedName("types")
    var types: TypesModel? = null

    @SerializedName("language")
    var language: String? = null

    /**
     * platform is a nullable var, so a caller can replace the "GCM" default or clear it.
     */
    @SerializedName("platform")
    var platform: String? = "GCM"
}
