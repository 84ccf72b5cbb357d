/*
 * Wraps the rating under the JSON key "ru"; it is null when that key is absent.
 */
package com.valvorix.betting.users_rating.data.model

import com.google.gson.annotations.SerializedName

data class MoneyRatingLocaleEntity(
    @SerializedName("ru")
    val ruRating: MoneyRatingEntity? = null
)
