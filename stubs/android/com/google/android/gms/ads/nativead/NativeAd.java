// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.nativead); not the SDK.
// Only the image asset type the app reads (NativeAd.Image.getUri()).
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
