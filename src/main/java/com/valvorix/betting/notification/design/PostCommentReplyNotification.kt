/*
 * Configures the blog comment-reply push as GreenNotification overrides. A tap targets
 * BlogCommentActivity flagged as coming from a push, and two parent entries are listed in order:
 * MainActivity, then BlogPostActivity.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.blog.presentation.activity.BlogCommentActivity
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class PostCommentReplyNotification(context: Context) : GreenNotification(context) {
    /**
     * Unlike the main intent, neither parent intent has extras added here, so BlogPostActivity is
     * built with only its class.
     */
    override val parentStackIntents: ArrayList<Intent> = arrayListOf(Intent(context, MainActivity::class.java),
            Intent(context, BlogPostActivity::class.java)
    )
    override val mainIntent: Intent = Intent(context, BlogCommentActivity::class.java).putExtra("from_push", true)
    override val mainIntentFlags: Int? = FLAG_ACTIVITY_CLEAR_TOP
    /**
     * This is the same API 23 split as in the other designs: FLAG_IMMUTABLE is only combined in
     * where the platform defines it.
     */
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon = R.drawable.ic_icon_betting_push
    override val largeIconRes = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
