// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), which no registry serves here; not the
// SDK. Initialisation has nothing to set up and reports completion on the main thread.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, final InitializationListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationCompleted();
                }
            });
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
