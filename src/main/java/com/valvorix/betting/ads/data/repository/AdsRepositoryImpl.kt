/*
 * Sends each ad request to one of two ad data sources, passing the same arguments through
 * unchanged. The choice is a lazily computed flag that each method reads inside
 * Single.fromCallable, so the preference lookup runs at subscription time rather than at
 * construction, then flatMaps to the chosen source.
 */
package com.valvorix.betting.ads.data.repository

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.AdsDataSource
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

class AdsRepositoryImpl(
    private val googleAdsSource: AdsDataSource,
    private val adFoxSource: AdsDataSource,
    private val preferenceUtils: PreferenceUtils
) : AdsRepository {

    // Google ads are used for Kazakhstan or when enabled in settings, AdFox otherwise.
    private val googleSource by lazy {
        // Computed on first read only; later changes to the detected language code or the setting
        // do not affect this instance.
        LocaleUtils.isKzCountry(preferenceUtils.remoteDetectedLanguageCode) || preferenceUtils.getBooleanSettings(
            PreferencesKey.GOOGLE_ADS_SOURCE
        )
    }

    /**
     * An exception thrown while reading preferences becomes an error of the returned Single
     * instead of being thrown to the caller.
     */
    override fun loadAdCacheFirst(placement: AdsPlacement): Single<AdsModel> =
        Single.fromCallable { googleSource }
            .flatMap {
                if (it) googleAdsSource.loadAdCacheFirst(placement)
                else adFoxSource.loadAdCacheFirst(placement)
            }

    override fun loadManyAdsCacheFirst(
        count: Int,
        placement: AdsPlacement
    ): Single<List<AdsModel>> =
        Single.fromCallable { googleSource }
            .flatMap {
                if (it) googleAdsSource.loadManyAdsCacheFirst(count, placement)
                else adFoxSource.loadManyAdsCacheFirst(count, placement)
            }

    override fun getDailyPrizesAds(): Single<List<SponsorDailyPrizeModel>> =
        Single.fromCallable { googleSource }
            .flatMap {
                if (it) googleAdsSource.getDailyPrizesAds()
                else adFoxSource.getDailyPrizesAds()
            }

    /**
     * Unlike loadAdCacheFirst, this delegates to the sources' loadAd, leaving any cache handling
     * to them.
     */
    override fun loadAd(placement: AdsPlacement): Single<AdsModel> =
        Single.fromCallable { googleSource }
            .flatMap {
                if (it) googleAdsSource.loadAd(placement)
                else adFoxSource.loadAd(placement)
            }
}
