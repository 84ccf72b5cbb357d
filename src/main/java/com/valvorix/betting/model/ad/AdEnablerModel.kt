/*
 * Per-locale ad settings that Gson reads from JSON: frequency settings for several feeds, a list
 * of game widget configs, flags and numeric limits. It has no equals override, so
 * AdLocaleEnablerModel's comparison of two of these holds only when both refer to the same object.
 */
package com.valvorix.betting.model.ad

import com.google.gson.annotations.SerializedName
import com.valvorix.betting.game_platform.data.model.GameWidgetConfigEntity

class AdEnablerModel {
    @SerializedName("rbTipsFeed")
    var forecastsRBFreqModel: AdFrequencyModel? = null
        private set

    @SerializedName("nativeAdsTipsFeed")
    var forecastsNativeAdsFreqModel: AdFrequencyModel? = null
        private set

    @SerializedName("nativeAdsTipsFeedProfile")
    var forecastsNativeAdsProfileFreqModel: AdFrequencyModel? = null
        private set

    @SerializedName("nativeAdsPostFeed")
    var postNativeAdsFeedFreqModel: AdFrequencyModel? = null
        private set

    @SerializedName("teaserAds")
    var teaserAdsFreqModel: AdFrequencyModel? = null
        private set

    @SerializedName("bi_contests")
    var games: List<GameWidgetConfigEntity>? = null
        private set

    /**
     * Because the class has a no-arg constructor, Gson runs the initializers, so this and the
     * other primitive fields stay false or 0 when their key is missing.
     */
    @SerializedName("googleAdsSource")
    var googleAdsSource: Boolean = false
        private set

    @SerializedName("adsTimeout")
    var adsTimeout: Int = 0
        private set

    /**
     * This field is nullable, so an absent key leaves it null instead of 0.
     */
    @SerializedName("disableCodeVersion")
    var disableCodeVersion: Int? = null
        private set

    @SerializedName("isMarketplaceEnabled")
    var isMarketplaceEnabled: Boolean = false
        private set

    @SerializedName("sessionsWithoutAdvertisement")
    var sessionsWithoutAdvertisement: Int = 0
        private set
}
