// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads); not the SDK.
// Loads several native ads at once. The stand-in has none: each load reports "no fill" on the
// main thread.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

public class NativeBulkAdLoader {
    private NativeBulkAdLoadListener listener;

    public NativeBulkAdLoader(Context context) {
    }

    public void setNativeBulkAdLoadListener(NativeBulkAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdRequestConfiguration configuration, int adsCount) {
        final NativeBulkAdLoadListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdsFailedToLoad(AdRequestError.noFill());
            }
        });
    }
}
