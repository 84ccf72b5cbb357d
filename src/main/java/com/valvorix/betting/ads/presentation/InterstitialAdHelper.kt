/*
 * Loads an Ad Manager interstitial for the full screen placement and shows it on the given
 * activity as soon as it loads. A load failure and a show failure both end in onAdFailed, so a
 * caller cannot tell them apart. Dismissal and a successful display go to their own callbacks.
 */
package com.valvorix.betting.ads.presentation

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.valvorix.betting.ads.data.model.AdsPlacement

/**
 * Вспомогающий класс показа full screen рекламы
 */
object InterstitialAdHelper {

    fun showFullScreenAd(
        activity: Activity,
        onAdShowed: () -> Unit,
        onAdClosed: () -> Unit,
        onAdFailed: () -> Unit
    ) {

        // Loading uses the application context, while showing needs the activity itself.
        AdManagerInterstitialAd.load(
            activity.applicationContext,
            getAddUnitId(),
            AdManagerAdRequest.Builder().build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onAdFailed.invoke()
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    // Attached before show, so this ad's display, dismissal and show-failure
                    // events reach the caller's callbacks.
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            onAdClosed.invoke()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            onAdFailed.invoke()
                        }

                        override fun onAdShowedFullScreenContent() {
                            onAdShowed.invoke()
                        }
                    }
                    interstitialAd.show(activity)
                }
            }
        )
    }

    /**
     * The unit id comes from the FULL_SCREEN placement.
     */
    private fun getAddUnitId() = AdsPlacement.FULL_SCREEN.unitId
}
