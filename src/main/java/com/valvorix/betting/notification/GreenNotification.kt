/*
 * Turns a push payload into a ready Android Notification whose tap opens a task stack built from
 * optional parent intents followed by the main intent. Subclasses supply the icons, intents and
 * flags. getNotification tags the intents with the push id, the type and a from-push marker, and
 * wraps them in a PendingIntent keyed by the id. It then ensures the notification channel exists
 * on newer Android versions and assembles a big-text notification. It only builds the
 * Notification; posting it is left to the caller.
 */
package com.valvorix.betting.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.valvorix.betting.R
import com.valvorix.betting.utils.decodeSampledBitmapFromResource
import com.valvorix.betting.utils.getColorFromRes

abstract class GreenNotification(private val context: Context) {

    abstract val largeIconRes: Int
    abstract val smallIcon: Int
    abstract val parentStackIntents: ArrayList<Intent>?
    abstract val mainIntent: Intent
    abstract val mainIntentFlags: Int?
    abstract val pendingIntentFlag: Int
    abstract val autoCancel: Boolean

    fun getNotification(
        id: String,
        message: String,
        type: String,
        title: String
    ): Notification {
        val builder = TaskStackBuilder.create(context)

        val resultIntent = mainIntent
        with(resultIntent) {
            mainIntentFlags?.let { addFlags(it) }
            putExtra(KEY_ID, id)
            putExtra(KEY_TYPE, type)
            putExtra(KEY_IS_FROM_PUSH, true)
        }

        // Parent intents get only the id extra. Each is added with its declared parent stack
        // before the main intent, so back navigation from the main screen goes through them.
        parentStackIntents?.forEach { intent ->
            intent.run {
                putExtra(KEY_ID, id)
                builder.addNextIntentWithParentStack(this)
            }
        }

        // The request code is id.hashCode(), so two pushes with the same id share one
        // PendingIntent slot, and pendingIntentFlag decides whether the later extras replace the
        // earlier ones.
        val resultPendingIntent =
            builder.addNextIntent(
                resultIntent
            )
                .getPendingIntent(
                    id.hashCode(),
                    pendingIntentFlag
                )

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val bigText = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(message)
        // Channels exist only from Android O onward. The channel is registered on every call,
        // which the system allows for an id it already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.notifications_channel_name)
            val description = context.getString(R.string.notifications_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notifyMessageChannel =
                NotificationChannel(CHANNEL_NOTIFY_ID, channelName, importance)
            notifyMessageChannel.run {
                this.description = description
                enableVibration(true)
                enableLights(true)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notifyMessageChannel)
        }
        val notificationBuilder =
            NotificationCompat.Builder(context, CHANNEL_NOTIFY_ID)
                .setLargeIcon(context.decodeSampledBitmapFromResource(largeIconRes))
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(autoCancel)
                .setStyle(bigText)
                .setSound(defaultSoundUri)
                .setContentIntent(resultPendingIntent)
                .setColor(context.getColorFromRes(R.color.colorActive))
        return notificationBuilder.build()
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"
        private const val KEY_IS_FROM_PUSH = "from_push"
        private const val CHANNEL_NOTIFY_ID = "BI"
    }
}
