// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.interstitial); not the SDK.
// A full-screen ad. The stand-in has none: loadAd reports "no fill" to the listener on the main
// thread, and show() has nothing loaded to show.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAd {
    private String blockId;
    private InterstitialAdEventListener listener;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequestError.noFill());
                }
            }
        });
    }

    /** Shows the loaded ad; nothing is ever loaded, so nothing is shown. */
    public void show() {
    }
}
