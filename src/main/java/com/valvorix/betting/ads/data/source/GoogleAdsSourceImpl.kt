/*
 * Loads native custom-format ads per placement, caches them in memory and maps them to domain
 * models. Every load goes through loadAd, which bounds the wait with a timeout from settings and
 * turns any failure into an error entity. The cache-first methods check a placement map and call
 * loadAd only on a miss. Both maps belong to this instance and are shared across threads.
 */
package com.valvorix.betting.ads.data.source

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvorix.betting.ads.data.AdHelper
import com.valvorix.betting.ads.data.mapper.AdsDataMapper
import com.valvorix.betting.ads.data.model.AdsErrorEntity
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.AdsDataSource
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GoogleAdsSourceImpl(
    private val preferenceUtils: PreferenceUtils,
    private val mapper: AdsDataMapper,
) : AdsDataSource {

    /**
     * Single-ad cache per placement; an AdsErrorModel stored here is treated as a miss.
     */
    private val mutableMap = ConcurrentHashMap<AdsPlacement, AdsModel>()
    /**
     * Multi-ad cache per placement; a null or empty list is treated as a miss.
     */
    private val manyAdsMap = ConcurrentHashMap<AdsPlacement, List<AdsModel>>()

    // Timeout in seconds, read from settings on first use
    private val loadingTimeout by lazy { preferenceUtils.getIntSettings(PreferencesKey.ADS_LOADING_TIMEOUT) }

    override fun loadAdCacheFirst(placement: AdsPlacement): Single<AdsModel> =
        Single
            .fromCallable { mutableMap.containsKey(placement) && mutableMap[placement] !is AdsErrorModel }
            .flatMap { hasValue ->
                if (hasValue) {
                    Single.just(mutableMap[placement])
                } else {
                    // The loaded result is cached, including an AdsErrorModel, so a failed
                    // placement is retried on the next call. A thrown error is logged and returned
                    // but not cached.
                    loadAd(placement = placement)
                        .doOnSuccess { mutableMap[placement] = it }
                        .onErrorReturn { throwable ->
                            AppLogger.error(throwable)
                            AdsErrorModel()
                        }
                }
            }

    override fun loadManyAdsCacheFirst(amount: Int, placement: AdsPlacement): Single<List<AdsModel>> =
        Single
            .fromCallable { manyAdsMap.containsKey(placement) && !manyAdsMap[placement].isNullOrEmpty() }
            .flatMap { hasValue ->
                if (hasValue) {
                    Single.just(manyAdsMap[placement])
                } else {
                    // An empty result is still stored, but the hit check rejects empty lists, so
                    // the next call reloads.
                    loadManyAds(amount = amount, placement = placement)
                        .map { manyAdsMap[placement] = it; return@map it }
                }
            }

    /**
     * Skips the cache and loads a fresh ad every time.
     */
    override fun getDailyPrizesAds(): Single<List<SponsorDailyPrizeModel>> = loadAd(AdsPlacement.DAILY_BONUSES).map(mapper::transformDailyBonuses)

    /**
     * The timeout runs on the io scheduler. Timeouts and other errors both resume with an
     * AdsErrorEntity, which then passes through the mapper like any ad.
     */
    override fun loadAd(placement: AdsPlacement): Single<AdsModel> =
        with(AdHelper) { SingleSubject.create<NativeCustomFormatAd>().getAd(placement) }
            .timeout(loadingTimeout.toLong(), TimeUnit.SECONDS, Schedulers.io())
            .onErrorResumeNext {
                if (it is TimeoutException) {
                    // Replaces the bare timeout with one whose message carries the configured
                    // seconds. Only this case is also written to AppLogger.
                    val exception = TimeoutException("ads timeout error:" + loadingTimeout + "sec")
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    AppLogger.error(exception)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                Single.just(AdsErrorEntity())
            }
            .map(mapper::transformAdsModel)

    /**
     * Each of the amount loads subscribes on io, so they run concurrently and zip waits for all of
     * them.
     */
    private fun loadManyAds(amount: Int, placement: AdsPlacement): Single<List<AdsModel>> {
        val observables = mutableListOf<Single<AdsModel>>()

        repeat(amount) {
            loadAd(placement = placement)
                .subscribeOn(Schedulers.io())
                .let(observables::add)
        }

        return Single.zip(observables) {
            // Error models are dropped. For example, with amount 3 and one timeout, the list has 2
            // ads.
            it.filter { ad -> ad !is AdsErrorModel && ad is AdsModel }.toList() as List<AdsModel>
        }
    }
}
