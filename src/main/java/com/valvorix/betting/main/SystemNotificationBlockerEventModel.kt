package com.valvorix.betting.main

import com.valvorix.betting.model.NotificationModel

/**
 * A system notice that blocks the app: it opens InfoActivity in place of the main screen.
 */
data class SystemNotificationBlockerEventModel(
    val model: NotificationModel
) : NotificationsEvents()
