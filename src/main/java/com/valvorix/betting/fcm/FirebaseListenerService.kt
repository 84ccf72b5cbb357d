/*
 * Handles Firebase Cloud Messaging events. A new registration token goes to the server through the
 * settings presenter and is saved in preferences. Each incoming push is routed either to
 * AppMetrica or to the app's own notification helper. The service is also the presenter's
 * SettingsView, so onSettings records that the token was sent, and the presenter is disposed when
 * the service is destroyed.
 */
package com.valvorix.betting.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.notification.design.BiNotificationHelper
import com.valvorix.betting.presenter.SettingsPresenter
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.view.SettingsView
import com.yandex.metrica.push.firebase.MetricaMessagingService
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FirebaseListenerService : FirebaseMessagingService(), SettingsView {

    private val analytics by inject<Analytics>()

    private val biNotificationHelper by lazy {
        BiNotificationHelper(this, analytics)
    }

    /**
     * Passing this as the presenter's view lets the presenter call onSettings back on this
     * service.
     */
    val presenter by inject<SettingsPresenter> { parametersOf(this) }

    private val utils by inject<PreferenceUtils>()

    private val gson by inject<Gson>()

    override fun onNewToken(token: String) {
        // The token is saved right after the request is issued, but the sent flag is set only
        // later, in onSettings.
        sendRegistrationToServer(token)
        utils.token = token
        AppLogger.log("FCM Registration Token: $token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Pushes carrying the "yamp" key belong to AppMetrica
        if (message.data.containsKey("yamp")) {
            val yamp = MetricaMessagingService()
            yamp.processPush(this, message)
        } else {
            // Any push without that key, including one with empty data, is shown by the app's own
            // helper.
            biNotificationHelper.showNotification(message.data)
        }
    }

    private fun sendRegistrationToServer(token: String) {
        presenter.settings(UtilsFunctions.createPushSettingsBody(utils, gson, token))
    }

    override fun onSettings() {
        utils.setSendTokenToServer(true)
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }
}
