/*
 * Gson model of one day's prize; the JSON keys link and bookmaker map to url and bookieName.
 */
package com.valvorix.betting.daily_prizes.data.model

import com.google.gson.annotations.SerializedName

class DailyPrizeEntity(
    @SerializedName("day") val day: Int = 0,
    @SerializedName("amount") val amount: String = "",
    @SerializedName("sponsorLogo") val sponsorLogo: String = "",
    @SerializedName("sponsorText") val sponsorText: String = "",
    @SerializedName("link") val url: String = "",
    @SerializedName("bookmaker") val bookieName: String = ""
)
