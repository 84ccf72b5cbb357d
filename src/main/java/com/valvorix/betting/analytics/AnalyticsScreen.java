/*
 * Lets a screen supply extra analytics parameters; by default, none.
 */
package com.valvorix.betting.analytics;

import java.util.Collections;
import java.util.Map;

public interface AnalyticsScreen {

    default Map<String, Object> getScreenAnalytics() {
        return Collections.emptyMap();
    }
}
