/*
 * Gson model of the prizes payload; both fields are null when absent, and their private setters
 * leave filling to deserialization.
 */
package com.valvorix.betting.daily_prizes.data.model

import com.google.gson.annotations.SerializedName

class DailyPrizesEntity {
    @SerializedName("bonuses")
    var bonuses: List<DailyPrizeEntity>? = null
        private set

    @SerializedName("disclaimer")
    var disclaimer: String? = null
        private set
}
