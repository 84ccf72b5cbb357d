// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads); not the SDK.
// The error a load reports. The stand-in's loaders always report NO_FILL: it serves no ads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** No ad was available for the request. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load of this stand-in ends with. */
    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad to show (stand-in Mobile Ads SDK).", "com.google.android.gms.ads");
    }
}
