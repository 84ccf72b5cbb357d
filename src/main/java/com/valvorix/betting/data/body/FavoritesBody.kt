/*
 * Builds a request body for a favorite. Gson serializes a private include object that lists team
 * and user, plus a data list that holds one Data entry built from the constructor's ids.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class FavoritesBody(
    id: String? = null,
    teamId: String? = null,
    tournamentId: String? = null,
    userId: String? = null
) {

    private data class Include(
        @SerializedName("include") val include: ArrayList<String>? = arrayListOf("team", "user")
    )

    data class Data(
        @SerializedName("id") val id: String? = null,
        @SerializedName("team_id") val teamId: String? = null,
        @SerializedName("tournament_id") val tournamentId: String? = null,
        @SerializedName("user_id") val userId: String? = null
    )

    /**
     * With default field naming, the name is nested twice in the JSON:
     * {"include":{"include":["team","user"]}}.
     */
    private val include: Include = Include()

    /**
     * This list holds exactly one entry at construction. Any of the four ids may be null, and Gson
     * omits null fields by default.
     */
    var data: List<Data> = arrayListOf(Data(id, teamId, tournamentId, userId))

}
