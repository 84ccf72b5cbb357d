/*
 * Describes the bet suggestion notification. Tapping it opens MainActivity with from_push set to
 * true and the all_forecasts action, with no parent stack, a clear-top launch and auto-cancel.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class MakeBetSuggestNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent>? = null
    override val mainIntent: Intent = Intent(context, MainActivity::class.java).putExtra(
        "from_push", true).putExtra("action", BiNotificationHelper.ACTION_ALL_FORECAST)
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    /**
     * On API 23 and up, the pending intent is also made immutable, so whoever fires it cannot fill
     * in or change its intent. Below 23, only FLAG_UPDATE_CURRENT is set.
     */
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val autoCancel: Boolean = true
    override val largeIconRes: Int = R.drawable.ic_launcher
}
