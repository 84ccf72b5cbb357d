/*
 * Describes the chat reply notification. It opens MainActivity itself, marked as from a push and
 * carrying the open_chat action, and it has no parent stack.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class ChatReplyNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent>? = null
    override val mainIntent: Intent = Intent(context, MainActivity::class.java)
        .putExtra("from_push", true).putExtra("action", BiNotificationHelper.ACTION_OPEN_CHAT)
    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities above
     * it are closed rather than a new copy being stacked on top of them.
     */
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val largeIconRes: Int = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
