/*
 * Gson model of one story slide. Gson sets fields by reflection, so the non-null id is not
 * enforced when parsing.
 */
package com.valvorix.betting.stories.data.model

import com.google.gson.annotations.SerializedName

data class NetworkSlide(
    @SerializedName("id")
    val id: String,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("actionButton")
    val actionButton: NetworkActionButton?
)
