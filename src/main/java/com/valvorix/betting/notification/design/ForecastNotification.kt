/*
 * Describes the forecast notification. It targets ForecastActivity with the current user's id
 * under key_user_id and MainActivity as the parent stack. It matches BetResultNotification field
 * for field.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class ForecastNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent> = arrayListOf(
        Intent(context, MainActivity::class.java))
    /**
     * App.instance.user is read once, at construction, which BiNotificationHelper does for all of
     * its designs together. The id therefore reflects the user at that moment, and is null if none
     * is set.
     */
    override val mainIntent: Intent = Intent(context, ForecastActivity::class.java).putExtra(
        "key_user_id", App.instance.user?.userId)
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val largeIconRes: Int = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
