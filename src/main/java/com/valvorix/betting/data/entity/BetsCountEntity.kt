/*
 * Bet counts by outcome. The JSON key "return" goes to returnBets because return is a Kotlin
 * keyword, and every count is 0 when its key is missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class BetsCountEntity(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("win")
    val win: Int = 0,
    @SerializedName("lose")
    val lose: Int = 0,
    @SerializedName("return")
    val returnBets: Int = 0,
    @SerializedName("active")
    val active: Int = 0
)
