/*
 * Turns each incoming GCM message into a notification by passing its data to BiNotificationHelper
 * as a map of strings.
 */
package com.valvorix.betting.gcm

import android.os.Bundle

import com.google.android.gms.gcm.GcmListenerService
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.notification.design.BiNotificationHelper
import org.koin.android.ext.android.inject

class MyGcmListenerService : GcmListenerService() {

    private val biNotificationHelper: BiNotificationHelper by lazy { BiNotificationHelper(this@MyGcmListenerService, analytics) }

    private val analytics by inject<Analytics>()

    override fun onMessageReceived(from: String, data: Bundle) {
        // Each value is converted with toString, so a null value becomes the string null.
        biNotificationHelper.showNotification(data.keySet().associateWith { data.get(it).toString() })
    }
}
