/*
 * Describes one notification setup whose fields Gson fills from the matching JSON keys;
 * declineText and url may be null. @Parcelize generates the Parcelable code, so the object can be
 * passed between Android components.
 */
package com.valvorix.betting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("isBlocker")
    val isBlocker: Boolean,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("warning")
    val warning: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("confirmText")
    val confirmText: String,
    @SerializedName("declineText")
    val declineText: String?,
    @SerializedName("buildFrom")
    val buildFrom: Int,
    @SerializedName("url")
    val url: String?,
    @SerializedName("buildTo")
    val buildTo: Int,
) : Parcelable
