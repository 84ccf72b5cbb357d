package com.valvorix.betting.main

import com.valvorix.betting.model.NotificationModel

/**
 * A system notice shown as a dialog over the main screen.
 */
data class SystemNotificationEventModel(
    val model: NotificationModel
) : NotificationsEvents()
