/*
 * Holds one user's rating row with bets count, rank and roi; the numbers default to 0 and the user
 * id to null.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class RatingEntity {

    @SerializedName("bets_count")
    val betsCount: Int = 0

    @SerializedName("rank")
    val rank: Int = 0

    @SerializedName("roi")
    val roi: Float = 0.toFloat()

    @SerializedName("user_id")
    val userId: String? = null

}
