/*
 * Describes the match chat reply notification. Tapping it targets MatchActivity with from_push and
 * chat both set to true, with MainActivity as the one parent stack entry. BiNotificationHelper
 * registers it under both bi_match_chat and match_chat_reply.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.notification.GreenNotification

class MatchChatReplyNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent> = arrayListOf(
        Intent(context, MainActivity::class.java))
    override val mainIntent: Intent = Intent(context, MatchActivity::class.java)
        .putExtra("from_push", true).putExtra("chat", true)
    /**
     * Clear-top applies to MatchActivity here: if it is already in the task, the activities above
     * it are closed.
     */
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val largeIconRes: Int = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
