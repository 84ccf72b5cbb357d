/*
 * Holds the notification entries Gson reads from the "setups" JSON array, defaulting to an empty
 * list.
 */
package com.valvorix.betting.model

import com.google.gson.annotations.SerializedName
import java.util.Collections

data class NotificationListModel(
        @SerializedName("setups")
        val notificationsList: List<NotificationModel> = Collections.emptyList(),
)
