// Stand-in for Google Cloud Messaging's GcmListenerService (play-services-gcm, which no registry
// serves); not the library. Written from the app's one caller (gcm/MyGcmListenerService): a Service
// whose subclass hears each downstream message in onMessageReceived. Nothing delivers messages here.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /** Called with the sender and the message's data; the default ignores it. */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
