/*
 * When the instance ID token is refreshed, starts RegistrationIntentService to fetch and register
 * a new token.
 */
package com.valvorix.betting.gcm

import android.content.Intent

import com.google.android.gms.iid.InstanceIDListenerService

class MyInstanceIDListenerService : InstanceIDListenerService() {

    override fun onTokenRefresh() {
        val intent = Intent(this, RegistrationIntentService::class.java)
        startService(intent)
    }
}
