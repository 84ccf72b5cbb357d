/*
 * Gson model that keeps release notes in separate "ru" and "en" lists, each defaulting to an empty
 * list.
 */
package com.valvorix.betting.release_notes.data.model

import com.google.gson.annotations.SerializedName
import java.util.Collections

data class ReleaseNotesLocaleNetworkResponse(
    @SerializedName("ru")
    val releaseNotesRu: List<ReleaseNotesNetworkResponse> = Collections.emptyList(),
    @SerializedName("en")
    val releaseNotesEn: List<ReleaseNotesNetworkResponse> = Collections.emptyList()
)
