/*
 * Configures the new-subscriber push as GreenNotification overrides. A tap targets
 * FollowersListActivity in followers mode, and the parent entry is MainActivity carrying the
 * open-profile action; flags, icons and auto-cancel are the same as in the other designs.
 */
package com.valvorix.betting.notification.design

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Build
import android.os.Parcelable
import com.valvorix.betting.R
import com.valvorix.betting.followers.FollowModeEnum
import com.valvorix.betting.followers.FollowersListActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.notification.GreenNotification

class NewSubscriberNotification(context: Context) : GreenNotification(context) {
    override val parentStackIntents: ArrayList<Intent> = arrayListOf(Intent(context, MainActivity::class.java)
            .putExtra("action", BiNotificationHelper.ACTION_OPEN_PROFILE))
    /**
     * The cast selects putExtra's Parcelable overload instead of the Serializable one that every
     * enum also fits, so the receiver must read the mode back as a Parcelable.
     */
    override val mainIntent: Intent = Intent(context, FollowersListActivity::class.java)
            .putExtra("mode", FollowModeEnum.FOLLOWERS as Parcelable)
    override val mainIntentFlags: Int? = FLAG_ACTIVITY_CLEAR_TOP
    override val pendingIntentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT
    override val smallIcon = R.drawable.ic_icon_betting_push
    override val largeIconRes = R.drawable.ic_launcher
    override val autoCancel: Boolean = true
}
