/*
 * Holds one match event as Gson reads it from JSON, with each property bound to the key named in
 * its annotation.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class MatchEventEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("minute") val minute: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("subtype") val subtype: String? = null,
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("team_id") val teamId: String? = null,
    @SerializedName("player_id") val playerId: String? = null,
    @SerializedName("player_ids") val playerIds: List<String> = listOf()
)
