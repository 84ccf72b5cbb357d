/*
 * A native custom-format ad with no content: text and image lookups return null, and clicks and
 * impressions do nothing.
 */
package com.valvorix.betting.ads.data.model

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class AdsErrorEntity : NativeCustomFormatAd{
    override fun getText(assetName: String?): Nothing? {
        return null
    }

    override fun performClick(assetName: String) {
    }

    override fun recordImpression() {
    }

    override fun getImage(assetName: String?): Nothing? {
        return null
    }
}
