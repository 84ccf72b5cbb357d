// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which no registry serves here;
// not the SDK. A service that would be handed GCM messages; with no GCM connection none arrive.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
