/*
 * Configures the rating push, which differs from RatingFirstDayNotification only in its action
 * extra, ACTION_RATING. A tap goes to MainActivity flagged as coming from a push, with no parent
 * intents and auto-cancel on.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class RatingNotification(context: Context) : GreenNotification(context) {
    override val mainIntent: Intent = Intent(context, MainActivity::class.java)
            .putExtra("from_push", true)
            .putExtra("action", BiNotificationHelper.ACTION_RATING)
    /**
     * With CLEAR_TOP, if MainActivity already exists in the task, the activities above it are
     * closed instead of a second copy starting.
     */
    override val mainIntentFlags: Int? = FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
    override val parentStackIntents: ArrayList<Intent>? = null

    override val smallIcon = R.drawable.ic_icon_betting_push
    override val largeIconRes = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
