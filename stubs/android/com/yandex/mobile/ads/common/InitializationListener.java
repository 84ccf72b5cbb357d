// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads); not the SDK.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
