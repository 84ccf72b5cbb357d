// Stand-in for Google Analytics v4 (com.google.android.gms.analytics); not the SDK.
// Builders of event and screen-view hits: each builds a plain map of the values it was given.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys here are plain names such as category, action and dimension1, unlike Google Analytics v4,
 * whose builders use Measurement Protocol keys such as &ec, &ea and &cd1.
 */
public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        protected T set(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setCustomDimension(int index, String value) {
            return set("dimension" + index, value);
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("hitType", "screenview");
        }
    }
}
