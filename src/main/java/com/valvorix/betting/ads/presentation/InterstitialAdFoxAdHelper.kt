/*
 * Loads and shows a Yandex Mobile Ads interstitial in one call, attaching AdFox targeting
 * parameters to the request. Each call builds a new ad and registers a listener that shows the ad
 * as soon as it loads. The listener forwards shown, dismissed and load-failure events to the
 * caller's callbacks.
 */
package com.valvorix.betting.ads.presentation

import android.app.Activity
import com.valvorix.betting.logging.AppLogger
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

/**
 * Вспомогающий класс показа pop-up ADFOX
 */
object InterstitialAdFoxAdHelper {
    /**
     * Passed unchanged as the request parameters on every load; keys with empty values are still
     * sent.
     */
    private val AD_FOX_PARAMETERS = mapOf(
        "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
        "adf_p1" to "cthfe",
        "adf_p2" to "fkba",
        "adf_pt" to "b",
        "adf_pd" to "",
        "adf_pw" to "",
        "adf_pv" to "",
        "adf_prr" to "",
        "adf_pdw" to "",
        "adf_pdh" to ""
    )

    fun showFullScreenAd(
        activity: Activity,
        onAdShown: () -> Unit,
        onAdClosed: () -> Unit,
        onAdFailed: () -> Unit,
    ) {
        val ad = InterstitialAd(activity)
        ad.setBlockId("YOUR_BLOCK_ID")
        // The listener must be set before loadAd, because its onAdLoaded callback is what shows
        // the ad.
        ad.setInterstitialAdEventListener(
            object : InterstitialAdEventListener {
                override fun onAdLoaded() {
                    AppLogger.log("onAdLoaded")
                    ad.show()
                }

                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                    AppLogger.error(adRequestError.description)
                    onAdFailed.invoke()
                }

                override fun onAdShown() {
                    onAdShown.invoke()
                }

                override fun onAdDismissed() {
                    onAdClosed.invoke()
                }

                // Leaving and returning to the app trigger no caller callback.
                override fun onLeftApplication() {}

                override fun onReturnedToApplication() {}
            }
        )
        ad.loadAd(
            AdRequest.Builder()
                .setParameters(AD_FOX_PARAMETERS)
                .build()
        )
    }
}
