/*
 * Configures the first-day rating push. The tap intent itself targets MainActivity with the
 * from-push flag and the first-day rating action, and no parent intents are supplied; flags, icons
 * and auto-cancel are the same as in the other designs.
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

class RatingFirstDayNotification(context: Context) : GreenNotification(context) {
    override val mainIntent: Intent = Intent(context, MainActivity::class.java)
            .putExtra("from_push", true)
            .putExtra("action", BiNotificationHelper.ACTION_RATING_FIRST_DAY)
    override val mainIntentFlags: Int? = FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
    /**
     * This is null, not an empty list, so only the main intent describes where a tap leads.
     */
    override val parentStackIntents: ArrayList<Intent>? = null

    override val smallIcon = R.drawable.ic_icon_betting_push
    override val largeIconRes = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
