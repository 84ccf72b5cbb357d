/*
 * Loads native ads through the Yandex Mobile Ads SDK and returns them as RxJava Singles for the
 * ads domain layer. Each placement is first turned into a block id and a set of targeting
 * parameters. A request is then built with automatic image loading turned off, and the SDK
 * callback result is passed through AdsDataMapper. Failed loads, and placements with an empty
 * block id, complete successfully with an AdsErrorModel or an empty list. The two cache-first
 * methods keep results in per-placement maps that last as long as this instance.
 */
package com.valvorix.betting.ads.data.source

import android.content.Context
import com.valvorix.betting.ads.data.mapper.AdsDataMapper
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.AdsDataSource
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.logging.AppLogger
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoader
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

class AdFoxAdsSourceImpl(
    private val context: Context,
    private val adsDataMapper: AdsDataMapper,
) : AdsDataSource {

    /**
     * Holds successful single ads by placement, and it can be read and written from different
     * threads. Entries are only ever added, so once an ad is stored it answers every later
     * loadAdCacheFirst call for that placement.
     */
    private val singleAdMap = ConcurrentHashMap<AdsPlacement, AdsModel>()
    /**
     * Holds non-empty ad lists by placement and is filled only by loadManyAdsCacheFirst. Like
     * singleAdMap, nothing in this class removes an entry.
     */
    private val manyAdMap = ConcurrentHashMap<AdsPlacement, List<AdsModel>>()
    override fun loadAdCacheFirst(placement: AdsPlacement): Single<AdsModel> {
        // Single.defer runs the cache lookup at subscription time, not when the Single is built. A
        // Single created before an ad was stored will therefore still return the cached ad once it
        // is subscribed.
        return Single.defer { singleAdMap[placement]?.let { Single.just(it) } ?: loadAdAndStore(placement) }
    }

    private fun loadAdAndStore(placement: AdsPlacement): Single<AdsModel> {
        // An AdsErrorModel is passed on but never stored, so the next loadAdCacheFirst call for
        // that placement asks the SDK again.
        return loadAd(placement).map { ad ->
            if (ad is AdsErrorModel) return@map ad

            singleAdMap[placement] = ad
            ad
        }
    }

    override fun loadManyAdsCacheFirst(count: Int, placement: AdsPlacement): Single<List<AdsModel>> {
        // The cache check runs lazily inside fromCallable. A placement counts as cached only if
        // its stored list exists and is non-empty.
        return Single.fromCallable { manyAdMap.containsKey(placement) && !manyAdMap[placement].isNullOrEmpty() }
            .flatMap { hasCache ->
                if (hasCache) {
                    return@flatMap Single.just(manyAdMap[placement])
                } else {
                    // Empty results are not stored, so a later call retries; these come from a
                    // failed load or an empty block id. A cached list is returned whatever its
                    // size. For example, a stored list of 3 ads answers a later request with count
                    // 5 without any new load.
                    return@flatMap loadManyAds(count = count, placement = placement).map { ads ->
                        if (ads.isNotEmpty()) manyAdMap[placement] = ads
                        ads
                    }
                }
            }
    }

    private fun loadManyAds(
        count: Int,
        placement: AdsPlacement,
    ): Single<List<AdsModel>> = Single.create {
        // These are vals assigned exactly once, inside the destructuring let below.
        val blockId: String
        val params: Map<String, String>
        getAdFoxPlacementData(placement).let { (_blockId, _params) ->
            blockId = _blockId
            params = _params
        }

        // An empty block id completes at once with an empty list, and no loader is created.
        if (blockId.isEmpty()) {
            it.onSuccess(listOf())
            return@create
        }

        // The listener is attached before loadAds is called. The emitter it captures is completed
        // by whichever callback the SDK invokes.
        NativeBulkAdLoader(context).apply {
            setNativeBulkAdLoadListener(object : NativeBulkAdLoadListener {
                override fun onAdsLoaded(ads: MutableList<NativeAd>) {
                    it.onSuccess(adsDataMapper.transformAds(ads))
                }

                override fun onAdsFailedToLoad(error: AdRequestError) {
                    // The placement and the SDK error code and description are logged. Subscribers
                    // then get an empty list rather than an error.
                    AppLogger.log("adFox error $placement  ${error.code} ${error.description}")
                    it.onSuccess(listOf())
                }

            })

            // The SDK is asked for count ads in one bulk request, with image loading left off.
            loadAds(
                NativeAdRequestConfiguration.Builder(blockId)
                    .setParameters(params)
                    .setShouldLoadImagesAutomatically(false)
                    .build(),
                count,
            )
        }
    }

    /**
     * Follows the same steps as loadManyAds but for one ad. Both an empty block id and a failed
     * load produce an AdsErrorModel, which loadAdAndStore uses to decide what not to cache.
     */
    override fun loadAd(placement: AdsPlacement): Single<AdsModel> = Single.create {
        val blockId: String
        val params: Map<String, String>
        getAdFoxPlacementData(placement).let { (_blockId, _params) ->
            blockId = _blockId
            params = _params
        }

        if (blockId.isEmpty()) {
            it.onSuccess(AdsErrorModel())
            return@create
        }

        NativeAdLoader(context).apply {
            setNativeAdLoadListener(object : NativeAdLoadListener {
                override fun onAdLoaded(ad: NativeAd) {
                    // The mapper turns the SDK NativeAd into the domain AdsModel that is emitted
                    // and may be cached.
                    it.onSuccess(adsDataMapper.transformAd(ad))
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    AppLogger.log("adFox error $placement  ${error.code} ${error.description}")
                    it.onSuccess(AdsErrorModel())
                }
            })

            loadAd(
                NativeAdRequestConfiguration.Builder(blockId)
                    .setParameters(params)
                    .setShouldLoadImagesAutomatically(false)
                    .build()
            )
        }
    }

    /**
     * Requests the DAILY_BONUSES placement and parses the loaded ad's info string, rather than its
     * creative fields, into sponsor prize models. Nothing here caches the result, so each
     * subscription starts a new load.
     */
    override fun getDailyPrizesAds(): Single<List<SponsorDailyPrizeModel>> = Single.create {
        val blockId: String
        val params: Map<String, String>
        getAdFoxPlacementData(AdsPlacement.DAILY_BONUSES).let { (_blockId, _params) ->
            blockId = _blockId
            params = _params
        }

        NativeAdLoader(context).apply {
            setNativeAdLoadListener(object : NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    // A null info string is replaced by an empty string, so transformDailyBonuses
                    // always receives a non-null value.
                    val jsonAds = nativeAd.info ?: ""
                    it.onSuccess(adsDataMapper.transformDailyBonuses(jsonAds))
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    // This path logs through AppLogger.error, unlike the other two loaders.
                    // Subscribers still get an empty list instead of an error.
                    AppLogger.error("onAdFailedToLoad DAILY_BONUSES ${error.description} ${error.code}")
                    it.onSuccess(listOf())
                }
            })

            loadAd(
                NativeAdRequestConfiguration.Builder(blockId)
                    .setParameters(params)
                    .setShouldLoadImagesAutomatically(false)
                    .build()
            )
        }
    }

    // Block id and AdFox targeting parameters per placement; unsupported placements get an empty block id.
    private fun getAdFoxPlacementData(placement: AdsPlacement): Pair<String, Map<String, String>> =
        when (placement) {
            // Every placement listed in this when sends the same parameter keys. Only the block id
            // and adf_p1 change between placements; adf_ownerid, adf_p2 and adf_pt have the same
            // value in every branch, and the remaining keys are sent as empty strings.
            AdsPlacement.TEASER -> {
                "YOUR_BLOCK_ID_TEASER" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "ctvkv",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            // getDailyPrizesAds always requests this placement, with these parameters.
            AdsPlacement.DAILY_BONUSES -> {
                "YOUR_BLOCK_ID_DAILY_BONUSES" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "cthvn",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            AdsPlacement.CHAT -> {
                "YOUR_BLOCK_ID_CHAT" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "ctvha",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            AdsPlacement.BET -> {
                "YOUR_BLOCK_ID_BET" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "ctvgs",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            AdsPlacement.FORECAST_BET_REPEAT -> {
                "YOUR_BLOCK_ID_FORECAST_BET_REPEAT" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "ctvhv",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            AdsPlacement.RATING_PROMO -> {
                "YOUR_BLOCK_ID_RATING_PROMO" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "ctvhc",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            AdsPlacement.COMMENTS_FORECAST_LIST_NATIVE -> {
                "YOUR_BLOCK_ID_COMMENTS_FORECAST_LIST_NATIVE" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "cthhe",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            // Any placement not matched above falls to the else branch. There, loadAd yields an
            // AdsErrorModel and loadManyAds yields an empty list.
            AdsPlacement.MATCH_MC_RATING_BAND -> {
                "YOUR_BLOCK_ID_MATCH_MC_RATING_BAND" to mapOf(
                    "adf_ownerid" to "YOUR_ADFOX_OWNER_ID",
                    "adf_p1" to "ctvhm",
                    "adf_p2" to "fksh",
                    "adf_pt" to "b",
                    "adf_pd" to "",
                    "adf_pw" to "",
                    "adf_pv" to "",
                    "adf_prr" to "",
                    "adf_pdw" to "",
                    "adf_pdh" to ""
                )
            }
            else -> "" to mapOf()
        }
}
