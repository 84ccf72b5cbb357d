/*
 * Describes the all-forecasts notification. It opens MainActivity with the all_forecasts action
 * and no parent stack, and unlike MakeBetSuggestNotification it does not set from_push.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class ForecastsNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent>? = null
    /**
     * ACTION_ALL_FORECAST holds all_forecasts. MakeBetSuggestNotification sends the same action,
     * so the two intents differ only in the from_push extra.
     */
    override val mainIntent: Intent = Intent(context, MainActivity::class.java)
        .putExtra("action", BiNotificationHelper.ACTION_ALL_FORECAST)
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val autoCancel: Boolean = true
    override val largeIconRes: Int = R.drawable.ic_launcher
}
