/*
 * Extends ProfileEntity with about text, balance, rank and subscription counts.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class UserProfileEntity : ProfileEntity() {

    @SerializedName("about")
    val about: String? = null

    @SerializedName("balance")
    val balance: Float = 0f

    /**
     * Read from the rank key but exposed as rate.
     */
    @SerializedName("rank")
    val rate: Int = 0

    @SerializedName("subscribed_count")
    val subscribedCount: Int = 0

    @SerializedName("subscribers_count")
    val subscribersCount: Int = 0
}
