/*
 * Holds a rating sum that Gson reads from the JSON key "sum", kept as text.
 */
package com.valvorix.betting.users_rating.data.model

import com.google.gson.annotations.SerializedName

data class MoneyRatingEntity(
    @SerializedName("sum")
    val sum: String = ""
)
