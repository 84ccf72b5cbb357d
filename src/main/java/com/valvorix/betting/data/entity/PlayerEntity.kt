/*
 * Gson model of a player with names, amplua, avatar, flags, number and tag id.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class PlayerEntity {

    @SerializedName("alt_name")
    val altName: String? = null

    @SerializedName("amplua")
    val amplua: String? = null

    @SerializedName("avatar")
    val avatar: String? = null

    @SerializedName("first_name")
    val firstName: String? = null

    /**
     * Despite the singular name, this is a list of CountryEntity objects and may be null.
     */
    @SerializedName("flag")
    val flag: List<CountryEntity>? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("last_name")
    val lastName: String? = null

    /**
     * An Int here, while PlayerMatchEntity stores number as a String.
     */
    @SerializedName("number")
    val number: Int = 0

    @SerializedName("tag_id")
    val tagId: Int = 0
}
