// Stand-in for Google's Instance ID listener (play-services-iid, which no registry serves); not the
// library. Written from the app's one caller (gcm/MyInstanceIDListenerService): a Service whose
// subclass hears in onTokenRefresh that the registration token must be fetched again.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class InstanceIDListenerService extends Service {

    /** Called when the token should be fetched again; the default does nothing. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
