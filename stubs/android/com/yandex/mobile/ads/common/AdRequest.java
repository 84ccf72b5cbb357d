// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads); not the SDK.
// An ad request with its targeting parameters.
package com.yandex.mobile.ads.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    private final Map<String, String> parameters;

    private AdRequest(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static final class Builder {
        private Map<String, String> parameters = Collections.emptyMap();

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = new HashMap<>(parameters);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(parameters);
        }
    }
}
