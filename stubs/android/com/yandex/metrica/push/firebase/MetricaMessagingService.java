// Stand-in for AppMetrica Push (com.yandex.metrica.push.firebase); not the SDK.
// Handed the pushes that belong to AppMetrica; with no AppMetrica push service behind it, it keeps
// the last one and shows nothing.
package com.yandex.metrica.push.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class MetricaMessagingService {
    private static RemoteMessage lastPush;

    public MetricaMessagingService() {
    }

    public void processPush(Context context, RemoteMessage message) {
        lastPush = message;
    }

    public static RemoteMessage getLastPush() {
        return lastPush;
    }
}
