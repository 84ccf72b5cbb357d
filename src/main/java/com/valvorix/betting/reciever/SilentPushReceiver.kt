package com.valvorix.betting.reciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SilentPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // payload is null when the intent lacks this extra.
        val payload: String? = intent.getStringExtra(".extra.payload")
    }
}
