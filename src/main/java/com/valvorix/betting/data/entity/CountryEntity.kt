package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

/**
 * A country in a player's "flag" list or a tournament's "flag". Only the old tournament mapper
 * reads its id and name.
 */
class CountryEntity {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null
}
