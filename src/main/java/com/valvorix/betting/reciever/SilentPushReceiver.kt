package com.valvorix.betting.reciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SilentPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // The payload extra is read but not used.
        intent.getStringExtra(".extra.payload")
    }
}
