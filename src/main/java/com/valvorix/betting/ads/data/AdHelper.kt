/*
 * Wraps a Google Mobile Ads custom format load in RxJava. Calling getAd on a SingleSubject returns
 * a Single that starts one load for each subscription. The load settles the subject with the
 * loaded ad, or with a ServerException when loading fails. The private builder helper adapts the
 * library's callback pair so that only the load callback is used.
 */
package com.valvorix.betting.ads.data

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.valvorix.betting.App
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.logging.AppLogger
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

object AdHelper {

    /**
     * The load runs only when something subscribes, so building this Single alone does nothing. A
     * SingleSubject keeps only its first outcome, so later loads through the same subject do not
     * change what it emits.
     */
    fun SingleSubject<NativeCustomFormatAd>.getAd(placement: AdsPlacement): Single<NativeCustomFormatAd> {
        return doOnSubscribe {
            AdLoader.Builder(App.instance, placement.unitId)
                .forCustomTemplateAd(placement.templateId, this::onSuccess)
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        AppLogger.error(error.message)
                        AppLogger.error("onAdFailedToLoad " + " " + placement.unitId)
                        super.onAdFailedToLoad(error)
                        this@getAd.onError(ServerException("onAdFailedToLoad"))
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    private fun AdLoader.Builder.forCustomTemplateAd(
        templateId: String,
        onAdLoaded: (NativeCustomFormatAd) -> Unit
    ): AdLoader.Builder {
        // Click events on the custom format ad are ignored
        forCustomFormatAd(templateId, { ad -> onAdLoaded(ad) }, { _, _ -> })
        return this
    }
}
