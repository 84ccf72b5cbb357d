package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The fields every profile answer of the old REST API shares; UserProfileEntity adds the rest.
 */
open class ProfileEntity {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("avatar")
    val avatar: String? = null

    /**
     * A missing or null roi reads as 0.
     */
    @SerializedName("roi")
    val roi: Float = 0f
}
