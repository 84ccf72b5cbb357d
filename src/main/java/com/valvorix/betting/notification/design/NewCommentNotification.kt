/*
 * Configures the new-comment push as GreenNotification overrides. A tap targets ForecastActivity
 * with the current user's id, and MainActivity is the single parent entry; flags, icons and
 * auto-cancel are the same as in the other notification designs.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Build
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class NewCommentNotification(context: Context) : GreenNotification(context) {

    override val parentStackIntents: ArrayList<Intent> = arrayListOf(Intent(context, MainActivity::class.java))
    /**
     * The id is read once, when this object is constructed; if App.instance.user is null, the
     * extra holds null instead of an id.
     */
    override val mainIntent: Intent = Intent(context, ForecastActivity::class.java).putExtra(
            "key_user_id",
            App.instance.user?.userId)

    override val mainIntentFlags: Int? = FLAG_ACTIVITY_CLEAR_TOP

    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon = R.drawable.ic_icon_betting_push
    override val largeIconRes = R.drawable.ic_launcher
    override val autoCancel: Boolean = true

}
