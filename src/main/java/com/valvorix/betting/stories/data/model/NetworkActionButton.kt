/*
 * Gson model of a slide's action button. Every field is nullable because the JSON may omit any
 * key.
 */
package com.valvorix.betting.stories.data.model

import com.google.gson.annotations.SerializedName

data class NetworkActionButton(
    @SerializedName("title")
    val title: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("textColor")
    val textColor: String?,
    @SerializedName("url")
    val url: String?
)
