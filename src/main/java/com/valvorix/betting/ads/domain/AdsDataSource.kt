/*
 * Declares the ad data operations, each returning an RxJava Single: one ad for a placement in two
 * variants, a list of count ads for a placement, and sponsor daily prizes.
 */
package com.valvorix.betting.ads.domain

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import io.reactivex.Single

interface AdsDataSource {
    fun loadAdCacheFirst(placement: AdsPlacement): Single<AdsModel>
    fun loadAd(placement: AdsPlacement): Single<AdsModel>
    fun loadManyAdsCacheFirst(count: Int, placement: AdsPlacement): Single<List<AdsModel>>
    fun getDailyPrizesAds(): Single<List<SponsorDailyPrizeModel>>
}
