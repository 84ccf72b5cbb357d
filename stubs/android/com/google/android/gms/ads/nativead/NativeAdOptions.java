// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.nativead); not the SDK.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
