/*
 * Configures the match-center push by overriding GreenNotification values. A tap targets
 * MatchActivity flagged as coming from a push, and MainActivity, told to open the match center, is
 * the parent entry. It also sets platform-dependent pending-intent flags, the app icons and
 * auto-cancel.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.notification.GreenNotification

class MatchInfoNotification(context: Context) : GreenNotification(context) {

    override val parentStackIntents: ArrayList<Intent> = arrayListOf(
            Intent(context, MainActivity::class.java)
                    .putExtra("action", BiNotificationHelper.ACTION_MATCH_CENTER)
    )

    override val mainIntent: Intent = Intent(context, MatchActivity::class.java).putExtra("from_push", true)

    override val mainIntentFlags: Int? = FLAG_ACTIVITY_CLEAR_TOP

    /**
     * FLAG_IMMUTABLE only exists from API 23 (M), so older devices get FLAG_UPDATE_CURRENT alone.
     */
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val largeIconRes: Int = R.drawable.ic_launcher
    override val autoCancel: Boolean = true

}
