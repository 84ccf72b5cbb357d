/*
 * Aggregate bet figures as Floats: the average rate and average amount, plus the largest win and
 * the largest loss. Each is 0 when missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class TotalBetsStatEntity(
    @SerializedName("avg_rate")
    val avgRate: Float = 0f,
    @SerializedName("avg_amount")
    val avgAmount: Float = 0f,
    @SerializedName("max_win")
    val maxWin: Float = 0f,
    @SerializedName("max_lose")
    val maxLose: Float = 0f
)
