/*
 * Declares the same four Single-returning ad operations as AdsDataSource, with identical
 * parameters and result types: single ads by placement, a counted list, and sponsor daily prizes.
 */
package com.valvorix.betting.ads.domain.repository

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import io.reactivex.Single

interface AdsRepository {
    fun loadAdCacheFirst(placement: AdsPlacement): Single<AdsModel>
    fun loadAd(placement: AdsPlacement): Single<AdsModel>
    fun loadManyAdsCacheFirst(count: Int, placement: AdsPlacement): Single<List<AdsModel>>
    fun getDailyPrizesAds(): Single<List<SponsorDailyPrizeModel>>
}
