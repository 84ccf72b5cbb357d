// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads); not the SDK.
// A loaded native ad; the app reads its info text. The stand-in never loads one.
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    String getInfo();
}
