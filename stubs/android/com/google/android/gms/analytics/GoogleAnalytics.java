// Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which no registry serves
// here; not the SDK. It sends nothing anywhere: trackers keep the hits they are handed.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId names the tracker's XML configuration; the stand-in only records it. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
