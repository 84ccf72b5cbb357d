package com.valvorix.betting.stories.data.model

import com.google.gson.annotations.SerializedName

/**
 * A story as the static release-notes JSON carries it; type is "regular" or "advertisement".
 */
data class NetworkStory(
    @SerializedName("id")
    val id: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("slides")
    val slides: List<NetworkSlide>?,
    @SerializedName("title")
    val title: String?
)
