/*
 * Gson fills a player record from JSON by reflection, and a missing key keeps the default, which
 * is null for text and 0 for number.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class PlayerEntity {
    @SerializedName(value = "id")
    val id: String? = null

    @SerializedName(value = "full_name")
    val fullName: String? = null

    @SerializedName(value = "first_name")
    val firstName: String? = null

    @SerializedName(value = "last_name")
    val lastName: String? = null

    @SerializedName(value = "avatar")
    val avatar: String? = null

    @SerializedName(value = "number")
    val number = 0

    /**
     * The private fields below are filled during parsing but cannot be read from outside the
     * class.
     */
    @SerializedName(value = "amplua")
    private val amplua: String? = null

    @SerializedName(value = "alt_name")
    private val altName: String? = null

    @SerializedName(value = "flag")
    private val flag: List<Any>? = null

    @SerializedName(value = "tag_id")
    private val tagId = 0

}
