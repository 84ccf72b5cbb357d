// Stand-in for Instance ID (com.google.android.gms.iid), which no registry serves here; not the
// SDK. A service told when the instance token changes; with no Instance ID service it never is.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
