// Stand-in for AppMetrica Push (com.yandex.metrica.push), which no registry serves here; not the
// SDK. There is no push service behind it: init only records that it was called.
package com.yandex.metrica.push;

import android.content.Context;

public final class YandexMetricaPush {
    private static boolean initialized;

    private YandexMetricaPush() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
