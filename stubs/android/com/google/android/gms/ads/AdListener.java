// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads); not the SDK.
// Callbacks of an ad load; the app overrides onAdFailedToLoad (and calls super).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
