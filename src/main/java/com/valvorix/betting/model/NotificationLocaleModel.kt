/*
 * Groups two notification lists that Gson parses from the "ru" and "en" JSON keys.
 */
package com.valvorix.betting.model

import com.google.gson.annotations.SerializedName

data class NotificationLocaleModel(
        @SerializedName("ru")
        val notificationListRu: NotificationListModel,
        @SerializedName("en")
        val notificationListEn: NotificationListModel,
)
