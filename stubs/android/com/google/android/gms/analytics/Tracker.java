// Stand-in for Google Analytics v4 (com.google.android.gms.analytics); not the SDK.
// Keeps the current screen name and the hits it is sent (each hit tagged with the screen name at
// the time it was sent); sends nothing over the network.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    /** Key under which a kept hit records the screen name current when it was sent. */
    public static final String SCREEN_NAME = "screenName";

    private final int configResId;
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put(SCREEN_NAME, screenName);
        }
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }

    public int getConfigResId() {
        return configResId;
    }
}
