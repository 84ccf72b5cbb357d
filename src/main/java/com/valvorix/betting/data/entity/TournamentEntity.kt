package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

/**
 * A tournament from a REST response's include.tournament list; a match names it by tournament_id.
 */
class TournamentEntity {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("logo")
    val logo: String? = null

    @SerializedName("tag_id")
    val tagId: Int = 0

    /**
     * The old match list shows tournaments by descending priority.
     */
    @SerializedName("priority")
    val priority: Int = 0

    @SerializedName("flag")
    val flag: CountryEntity? = null
}
