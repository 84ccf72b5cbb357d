/*
 * Request body for a push subscription. The platform is fixed to "GCM", and callers set the token
 * and the event, favorite-team and user lists.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class SubscribeBody {

    @SerializedName("platform") private val platform: String = "GCM"
    @SerializedName("events") var events: List<String>? = null
    @SerializedName("fav_teams") var favTeams: List<String>? = null
    @SerializedName("token") var token: String? = null
    @SerializedName("users") var users: List<String>? = null
}
