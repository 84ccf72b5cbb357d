/*
 * Lists id strings for exceptions, events and favorite teams.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class SubscribesEntity {

    @SerializedName("exceptions")
    val exceptions: List<String>? = null

    /**
     * The JSON key is events, read into matches.
     */
    @SerializedName("events")
    val matches: List<String>? = null

    /**
     * The fav_teams key is read into teams.
     */
    @SerializedName("fav_teams")
    val teams: List<String>? = null
}
