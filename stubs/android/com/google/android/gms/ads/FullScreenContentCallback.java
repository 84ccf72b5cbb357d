// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads); not the SDK.
// Callbacks of a full-screen ad being shown; the stand-in never shows one.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
