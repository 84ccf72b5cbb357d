package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

/**
 * A team from a REST response's include.team list; matches and standings refer to it by id.
 */
class TeamEntity {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("logo")
    val logo: String? = null
}
