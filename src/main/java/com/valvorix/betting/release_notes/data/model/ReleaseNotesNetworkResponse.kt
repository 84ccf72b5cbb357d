/*
 * One Gson-parsed release note: a build-number range, read inclusively by the interactor, and the
 * story to show for it.
 */
package com.valvorix.betting.release_notes.data.model

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.stories.data.model.NetworkStory

data class ReleaseNotesNetworkResponse(
    @SerializedName("buildFrom")
    val buildFrom: Int,
    @SerializedName("buildTo")
    val buildTo: Int,
    @SerializedName("story")
    val story: NetworkStory
)
