/*
 * Holds one match event parsed by Gson; each field takes the JSON key named in its annotation, and
 * a missing key keeps the initial null or zero.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class EventEntity {

    @SerializedName("desc")
    val desc: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("minute")
    val minute: Byte = 0

    @SerializedName("player_match_id")
    val playerMatchId: String? = null

    @SerializedName("player_match_ids")
    val playerMatchIds: List<String>? = null

    @SerializedName("timestamp")
    val timestamp: Long = 0

    @SerializedName("type")
    val type: String? = null
}
