/*
 * Gson target for one odds entry. rate is a Float that is 0 when missing, disabled defaults to
 * false, and line nests a LineEntity. The string fields stay null when absent.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class OddsEntity {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("full_name")
    val fullName: String? = null

    @SerializedName("name")
    val name: String? = null

    /**
     * time is an Int here, while MatchEntity.time is a Long. A value beyond the Int range makes
     * Gson's parsing fail.
     */
    @SerializedName("time")
    val time: Int = 0

    @SerializedName("order")
    val order: Int = 0

    @SerializedName("match_id")
    val matchId: String? = null

    @SerializedName("rate")
    val rate: Float = 0F

    @SerializedName("disabled")
    val disabled: Boolean = false

    @SerializedName("link")
    val link: String? = null

    @SerializedName("line")
    val line: LineEntity? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("bookmaker_id")
    val bookmakerId: String? = null
}
