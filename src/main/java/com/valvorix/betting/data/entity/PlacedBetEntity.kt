/*
 * Gson model of a placed bet, declared as constructor parameters so code can also build one
 * directly; since every parameter has a default, Kotlin adds a no-argument constructor that Gson
 * can call, leaving absent keys at these defaults.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class PlacedBetEntity(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("user_id")
        val userId: String? = null,

        @SerializedName("match_id")
        val matchId: Int = 0,

        @SerializedName("betline_id")
        val betlineId: String? = null,

        @SerializedName("bet_id")
        val betId: String? = null,

        @SerializedName("bookmaker_id")
        val bookmakerId: String? = null,

        @SerializedName("amount")
        val amount: Int? = 0,

        @SerializedName("rate")
        val rate: Float = 0.0f,

        @SerializedName("comment")
        val comment: String? = null,

        @SerializedName("date")
        val date: Long = 0L,

        @SerializedName("state")
        val state: String? = null
)
