// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads); not the SDK.
// An ad request; the app sets nothing on it.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
