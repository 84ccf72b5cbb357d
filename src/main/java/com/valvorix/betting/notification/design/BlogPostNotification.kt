/*
 * Describes the blog post notification. Tapping it targets BlogPostActivity with no extras, with
 * MainActivity as the only parent stack entry, a clear-top launch flag and auto-cancel on tap.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvorix.betting.R
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class BlogPostNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent> = arrayListOf(
        Intent(context, MainActivity::class.java))
    override val mainIntent: Intent = Intent(context, BlogPostActivity::class.java)
    override val mainIntentFlags: Int? = Intent.FLAG_ACTIVITY_CLEAR_TOP
    /**
     * FLAG_UPDATE_CURRENT lets a matching pending intent that already exists take the new extras.
     * FLAG_IMMUTABLE is added only from API 23, where it was introduced.
     */
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon: Int = R.drawable.ic_icon_betting_push
    override val largeIconRes: Int = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
