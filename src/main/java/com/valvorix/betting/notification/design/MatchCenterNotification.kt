/*
 * Describes the match center notification. It opens MainActivity, marked as from a push, with the
 * match_center action, no parent stack, a clear-top launch and auto-cancel.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class MatchCenterNotification(context: Context) : GreenNotification(context) {
    /**
     * The parent stack is null because MainActivity is launched directly, not layered over another
     * activity.
     */
    override val parentStackIntents: ArrayList<Intent>? = null
    /**
     * The action extra carries ACTION_MATCH_CENTER from BiNotificationHelper, so changing that
     * constant's value changes what MainActivity receives.
     */
    override val mainIntent: Intent = Intent(context, MainActivity::class.java)
        .putExtra("from_push", true).putExtra("action", BiNotificationHelper.ACTION_MATCH_CENTER)
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val largeIconRes: Int = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
