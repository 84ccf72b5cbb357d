/*
 * Gson model of a forecast record with its amount, odds id, rate, win amount and an Int date.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class ForecastEntity {

    /**
     * Nullable with a 0 default: it stays 0 when the key is absent, but a JSON null sets it to
     * null, so callers must check both.
     */
    @SerializedName("amount")
    val amount: Int? = 0

    @SerializedName("amount_win")
    val amountWin: Float? = 0f

    @SerializedName("comment")
    val comment: String? = null

    @SerializedName("date")
    val date: Int? = 0

    @SerializedName("id")
    val id: String? = null

    @SerializedName("odds_id")
    val oddsId: String? = null

    @SerializedName("rate")
    val rate: Float? = 0f

    /**
     * A non-null Int, so it stays 0 when the key is absent.
     */
    @SerializedName("state")
    val state: Int = 0

    @SerializedName("user_id")
    val userId: String? = null
}
