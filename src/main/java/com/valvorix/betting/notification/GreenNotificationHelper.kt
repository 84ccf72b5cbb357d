/*
 * Receives a push data map, picks which GreenNotification subclass should render it, logs a
 * PUSH_GET analytics event and posts the result. Subclasses fill the types map, keyed by type
 * string. A payload whose type has no entry is logged but not shown.
 */
package com.valvorix.betting.notification

import android.app.NotificationManager
import android.content.Context
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.Event

abstract class GreenNotificationHelper(
    val context: Context, private val analytics: Analytics
) {

    abstract val types: HashMap<String, GreenNotification>
    private val notificationManager: NotificationManager by lazy {
        context.run {
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    fun showNotification(data: Map<String, String>) {
        val message = data[KEY_MESSAGE] ?: EMPTY
        val id = data[KEY_EVENT_ID] ?: EMPTY
        val type = data[KEY_TYPE] ?: EMPTY
        val title = data[KEY_TITLE] ?: context.getString(R.string.app_name)

        val objectType = data[KEY_OBJECT_TYPE] ?: EMPTY

        // Replies use the object-specific notification type, everything else the plain type
        var typeIndicator = checkObjectType(objectType)
        // Example: object_type "post" with type "bi_reply" maps to "post_reply". The same type
        // with an unknown object_type, or object_type "post" with any other type, falls back to
        // the raw type.
        typeIndicator = if (typeIndicator.isEmpty() || type != FCM_NOTIFICATION_TYPE_REPLY)
            type
        else
            typeIndicator

        analytics.event(Event.PUSH_GET.applyWithBiParams(type, id))

        val notification = types[typeIndicator]?.getNotification(id, message, type, title)

        notification?.run {
            // The notification id is id.hashCode(), matching the PendingIntent request code, so a
            // later push with the same event id replaces the one already shown.
            notificationManager.notify(id.hashCode(), this)
        }
    }

    private fun checkObjectType(value: String): String =
        when (value) {
            "main" -> "main_chat_reply"
            "match" -> "match_chat_reply"
            "post" -> "post_reply"
            "bet" -> "bet_reply"
            else -> EMPTY
        }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_EVENT_ID = "event_id"
        private const val KEY_TYPE = "type"
        private const val KEY_TITLE = "title"
        private const val KEY_OBJECT_TYPE = "object_type"
        private const val FCM_NOTIFICATION_TYPE_REPLY = "bi_reply"
        private const val EMPTY = ""
    }
}
