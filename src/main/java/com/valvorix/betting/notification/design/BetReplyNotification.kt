/*
 * Describes the notification for a reply to a bet. Tapping it targets ForecastActivity, marked as
 * opened from a push and with the chat extra set to true. MainActivity is the only parent stack
 * entry. Every value is fixed at construction and passed to GreenNotification through overrides.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class BetReplyNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent> = arrayListOf(
        Intent(context, MainActivity::class.java))
    override val mainIntent: Intent = Intent(context, ForecastActivity::class.java).putExtra("from_push", true).putExtra("chat", true)
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    /**
     * FLAG_IMMUTABLE exists only from API 23 (M), so older devices get FLAG_UPDATE_CURRENT alone.
     */
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val largeIconRes: Int = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
