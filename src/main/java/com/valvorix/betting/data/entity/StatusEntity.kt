/*
 * Status pair. id is parsed into MatchStatusEnum, which is null for unrecognised values, and name
 * is a plain string beside it.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.enums.MatchStatusEnum

class StatusEntity {
    @SerializedName("id")
    val id: MatchStatusEnum? = null

    @SerializedName("name")
    val name: String? = null
}
