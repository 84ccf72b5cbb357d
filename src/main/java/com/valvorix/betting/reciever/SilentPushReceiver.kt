package com.valvorix.betting.reciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SilentPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // Silent pushes carry a ".extra.payload" extra, which the app doesn't use.
    }
}
