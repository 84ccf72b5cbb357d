/*
 * Configures the new-forecast push as GreenNotification overrides. A tap targets ForecastActivity
 * with no extras, MainActivity is the only parent entry, and it uses auto-cancel and the shared
 * push icons.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class NewForecastNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent> = arrayListOf(Intent(context, MainActivity::class.java))
    override val mainIntent: Intent = Intent(context, ForecastActivity::class.java)
    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing
     * ForecastActivity in the task rather than stack a new one on top.
     */
    override val mainIntentFlags: Int? = FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon = R.drawable.ic_icon_betting_push
    override val largeIconRes = R.drawable.ic_launcher
    override val autoCancel: Boolean = true

}
