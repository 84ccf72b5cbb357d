// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads); not the SDK.
// What a native ad load asks for: block id, targeting parameters, image loading.
package com.yandex.mobile.ads.nativeads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Built only through Builder, which copies any parameter map it is given into a new HashMap;
 * without setParameters the map is the immutable empty one, and images load automatically unless
 * switched off.
 */
public final class NativeAdRequestConfiguration {
    private final String blockId;
    private final Map<String, String> parameters;
    private final boolean shouldLoadImagesAutomatically;

    private NativeAdRequestConfiguration(Builder builder) {
        this.blockId = builder.blockId;
        this.parameters = builder.parameters;
        this.shouldLoadImagesAutomatically = builder.shouldLoadImagesAutomatically;
    }

    public String getBlockId() {
        return blockId;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public boolean shouldLoadImagesAutomatically() {
        return shouldLoadImagesAutomatically;
    }

    public static final class Builder {
        private final String blockId;
        private Map<String, String> parameters = Collections.emptyMap();
        private boolean shouldLoadImagesAutomatically = true;

        public Builder(String blockId) {
            this.blockId = blockId;
        }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = new HashMap<>(parameters);
            return this;
        }

        public Builder setShouldLoadImagesAutomatically(boolean value) {
            this.shouldLoadImagesAutomatically = value;
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(this);
        }
    }
}
