/*
 * Builds the rows of a match's odds screen and keeps them up to date. A load reads the user's ad
 * setting and fetches odds and lines from OddsRepository. When no ad is stored yet, it also
 * fetches ads in parallel. It then groups the odds into one BetLineModel per line and inserts ad
 * rows. Each result is saved through updateScreenData into currentScreenData, which
 * linesOrderingChange and the live subscription read and patch, so without an earlier load they
 * work on the initial empty model. The live feed retries and then falls back to polling every 15
 * seconds.
 */
package com.valvorix.betting.match.domain.interactor.match.odds

import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.data.model.OddsScreenModel
import com.valvorix.betting.match.domain.model.BandAdsModel
import com.valvorix.betting.match.domain.model.BetLineModel
import com.valvorix.betting.match.domain.model.TvLiveAdsModel
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.repository.OddsRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.isAdAvailable

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * State in the fields below is shared by every stream this instance returns, so the outcome of one
 * call shapes the next.
 */
class OddsListsInteractorImpl(
    private val adsRepository: AdsRepository,
    private val oddsRepository: OddsRepository,
    private val userRepository: UserRepository
) : OddsListsInteractor {

    companion object {
        /**
         * Query option key, added only when a bookmaker id is given.
         */
        private const val BOOKMAKER_KEY = "bookmaker_id"
        /**
         * addAdsInOddsIfNeed puts an extra band ad after every third row.
         */
        private const val SPLIT_COUNT = 3
    }

    /**
     * Last emitted screen state. It starts empty and not loading, and it is the base that
     * linesOrderingChange and handleOddsSubscription rebuild from.
     */
    private var currentScreenData: OddsScreenModel = OddsScreenModel(empty = true, loading = false)

    /**
     * Refreshed from the user setting at the start of each load.
     */
    private var withAds = false

    /**
     * Only a football load of a match with wnLiveTv set makes this true. It decides whether the
     * first ad row is a TV ad.
     */
    private var hasTvLiveAds = false

    /**
     * Both models start as AdsErrorModel and are replaced only in handleOddsResultWithAds, so
     * fetched ads carry over to later loads and polling.
     */
    private var defaultAdsModel: AdsModel = AdsErrorModel()
    private var liveTvAdsModel: AdsModel = AdsErrorModel()

    private val isDefaultAdsModelLoaded: Boolean
        get() = defaultAdsModel.isAdAvailable()

    private val isLiveTvDataAdsModelLoaded: Boolean
        get() = liveTvAdsModel.isAdAvailable()

    override fun getFootballOddsList(
        match: MatchModel,
        bookmakerId: String
    ): Flowable<OddsScreenModel> {
        // Emits a loader row first. It then emits the result or, on any failure including a failed
        // ad request, a model holding one ErrorItem. Every emission is cached through
        // updateScreenData.
        return Single
            .fromCallable {
                // The callable runs on subscription, so each subscriber reads the current
                // settings.
                withAds = userRepository.isShowAds
                hasTvLiveAds = match.wnLiveTv
                // Ads are requested only when neither stored ad is available. If either one is,
                // the plain path runs and the stored models are reused.
                withAds && !isDefaultAdsModelLoaded && !isLiveTvDataAdsModelLoaded
            }
            .flatMap { isWithAds ->
                val matchId = match.id ?: ""
                if (isWithAds) {
                    getFootballOddsListWithAd(matchId, createOddsOptions(bookmakerId))
                } else {
                    getFootballOddsListWithoutAd(matchId, createOddsOptions(bookmakerId))
                }
            }
            .toFlowable()
            .onErrorReturn(::getErrorData)
            .startWith(getProgressData())
            .doOnNext(::updateScreenData)
    }

    override fun getNonFootballOddsList(match: MatchModel): Flowable<OddsScreenModel> {
        return Single
            .fromCallable {
                withAds = userRepository.isShowAds
                // A non-football match never shows the TV ad, so only the band ad decides whether
                // ads are fetched.
                hasTvLiveAds = false
                withAds && !isDefaultAdsModelLoaded
            }
            .flatMap { isWithAds ->
                val matchId = match.id ?: ""
                if (isWithAds) {
                    getNonFootballOddsListWithAd(matchId)
                } else {
                    getNonFootballOddsListWithoutAd(matchId)
                }
            }
            .toFlowable()
            .onErrorReturn(::getErrorData)
            .startWith(getProgressData())
            .doOnNext(::updateScreenData)
    }

    override fun subscribeOddsSource(
        matchId: String,
        bookmakerId: String
    ): Flowable<OddsScreenModel> {
        // Each pushed batch patches the cached rows. On error the source is logged and
        // resubscribed up to 10 times, after which polling takes over.
        return oddsRepository.subscribeOdds(matchId)
            .map(::handleOddsSubscription)
            .doOnError { AppLogger.error(it) }
            .retry(10L)
            .onErrorResumeNext { _: Throwable -> subscribeOldSource(matchId, bookmakerId) }
            .doOnNext(::updateScreenData)
    }

    private fun subscribeOldSource(
        matchId: String,
        bookmakerId: String
    ): Flowable<OddsScreenModel> {
        // interval waits 15 seconds before its first tick. Each tick fetches the football list
        // without ad requests, but the stored ad models still shape the rows. flatMap does not
        // cancel a slow earlier fetch.
        return Flowable
            .interval(15, TimeUnit.SECONDS, Schedulers.io())
            .flatMap {
                getFootballOddsListWithoutAd(matchId, createOddsOptions(bookmakerId))
                    .toFlowable()
            }
    }

    private fun getProgressData(): OddsScreenModel {
        return OddsScreenModel(
            listOf(LoaderItem()),
            empty = false,
            loading = true
        )
    }

    private fun getErrorData(throwable: Throwable): OddsScreenModel {
        return OddsScreenModel(
            error = throwable,
            loading = false,
            betLinesList = listOf(ErrorItem()),
            empty = false
        )
    }

    /**
     * An empty bookmaker id yields an empty map, so no bookmaker option is sent.
     */
    private fun createOddsOptions(bookmakerId: String): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            if (bookmakerId.isNotEmpty()) {
                put(BOOKMAKER_KEY, bookmakerId)
            }
        }
    }

    private fun getFootballOddsListWithoutAd(
        matchId: String,
        options: Map<String, String>
    ) = oddsRepository.getFootballOddsList(matchId, options)
        .map { (oddsList, linesList) ->
            this.handleOddsResultWithoutAds(oddsList, linesList)
        }

    /**
     * The three requests run in parallel on io. zip fails if any one fails, and the caller turns
     * that failure into an error row.
     */
    private fun getFootballOddsListWithAd(
        matchId: String,
        options: Map<String, String>
    ) = Single.zip(
        oddsRepository.getFootballOddsList(matchId, options).subscribeOn(Schedulers.io()),
        adsRepository.loadAdCacheFirst(AdsPlacement.MATCH_MC_RATING_BAND)
            .subscribeOn(Schedulers.io()),
        adsRepository.loadAdCacheFirst(AdsPlacement.WN_LIVE_MATCH_TV).subscribeOn(Schedulers.io()),
        { (oddsList, linesList), bandAds, liveTvAds ->
            this.handleOddsResultWithAds(bandAds, liveTvAds, oddsList, linesList)
        }
    )

    private fun getNonFootballOddsListWithoutAd(
        matchId: String
    ) = oddsRepository.getNonFootballOddsList(matchId)
        .map { (oddsList, linesList) ->
            this.handleOddsResultWithoutAds(oddsList, linesList)
        }

    /**
     * Passes AdsErrorModel as the TV ad, so only band ads can appear.
     */
    private fun getNonFootballOddsListWithAd(
        matchId: String
    ) = Single.zip(
        oddsRepository.getNonFootballOddsList(matchId).subscribeOn(Schedulers.io()),
        adsRepository.loadAdCacheFirst(AdsPlacement.MATCH_MC_RATING_BAND)
            .subscribeOn(Schedulers.io()),
        { (oddsList, linesList), bandAds ->
            this.handleOddsResultWithAds(bandAds, AdsErrorModel(), oddsList, linesList)
        }
    )

    /**
     * Reorders the cached line rows to the order from getFilterLineModels, matching by line type.
     * Cached lines absent from that order are dropped, old ad rows are discarded and ads are
     * spaced again. Example: cached A,B,C with filter order C,A gives C,A plus ads.
     */
    override fun linesOrderingChange(): Single<OddsScreenModel> {
        return oddsRepository.getFilterLineModels()
            .map { filteredLinesList ->
                val oldList = currentScreenData.betLinesList
                val newList = mutableListOf<DisplayableItem>()
                val linesList = mutableListOf<LineModel>()
                filteredLinesList.forEach { newLineModel ->
                    oldList.firstOrNull {
                        it is BetLineModel && it.lineModel.type == newLineModel.type
                    }?.let { item ->
                        newList.add(item)
                        linesList.add(newLineModel)
                    }
                }
                OddsScreenModel(addAdsInOddsIfNeed(newList), linesList, false, loading = false)
            }
            .doOnSuccess(::updateScreenData)
    }

    private fun handleOddsResultWithAds(
        bandAdsModel: AdsModel,
        liveTvAdsModel: AdsModel,
        resultOddsList: List<OddsModel>,
        resultLinesList: List<LineModel>
    ): OddsScreenModel {
        // Stored before building because addAdsInOddsIfNeed reads these fields, not parameters.
        this.defaultAdsModel = bandAdsModel
        this.liveTvAdsModel = liveTvAdsModel
        return handleOddsResultWithoutAds(resultOddsList, resultLinesList)
    }

    private fun handleOddsResultWithoutAds(
        resultOddsList: List<OddsModel>,
        resultLinesList: List<LineModel>
    ): OddsScreenModel {
        val (list, linesList) = sortingOdds(resultLinesList, resultOddsList)
        // No lines gives a single EmptyItem with the empty flag set and no ads.
        val (items, empty) = if (list.isEmpty()) {
            listOf(EmptyItem()) to true
        } else {
            addAdsInOddsIfNeed(list) to false
        }
        return OddsScreenModel(items, linesList, empty, loading = false)
    }

    private fun addAdsInOddsIfNeed(
        list: List<DisplayableItem>
    ): List<DisplayableItem> {
        // Ads are skipped for an empty list or when both models are AdsErrorModel.
        return if (list.isEmpty() || defaultAdsModel is AdsErrorModel && liveTvAdsModel is AdsErrorModel) {
            list
        } else {
            mutableListOf<DisplayableItem>().apply {
                this.add(
                    if (liveTvAdsModel is AdsErrorModel || !hasTvLiveAds) {
                        BandAdsModel(defaultAdsModel)
                    } else {
                        TvLiveAdsModel(liveTvAdsModel)
                    }
                )
                // Example with 7 rows: lead ad, rows 1 to 3, band, rows 4 to 6, band, row 7,
                // giving 10 items. When the row count is a multiple of three, a band ad also
                // follows the last row.
                list.forEachIndexed { index, item ->
                    this.add(item)
                    if ((index + 1) % SPLIT_COUNT == 0) {
                        add(BandAdsModel(defaultAdsModel))
                    }
                }
            }
        }
    }

    private fun sortingOdds(
        resultLinesList: List<LineModel>,
        resultOddsList: List<OddsModel>
    ): Pair<List<BetLineModel>, List<LineModel>> {
        // groupBy keeps the order in which each line first appears among the odds. Unlike the type
        // matching elsewhere, lines here match by equality.
        val oddsMap = resultOddsList.groupBy { it.line }
        val list = mutableListOf<BetLineModel>()
        val linesList = mutableListOf<LineModel>()
        when {
            resultLinesList.isNotEmpty() -> {
                // Holds the entries not yet placed, in first-appearance order. Example: odds lines
                // A,B,C with saved order C,X,A give C,A,B; X has no odds and is skipped.
                val restEntries = oddsMap.entries.toMutableSet()
                resultLinesList.forEach { localLine ->
                    restEntries.firstOrNull { it.key == localLine }?.let { entry ->
                        list.add(BetLineModel(entry.key, entry.value))
                        linesList.add(entry.key)
                        restEntries.remove(entry)
                    }
                }
                // Lines missing from the saved order are appended at the end
                if (restEntries.isNotEmpty()) {
                    restEntries.forEach { entry ->
                        list.add(BetLineModel(entry.key, entry.value))
                        linesList.add(entry.key)
                    }
                }
            }
            else -> {
                // Without a saved order, lines keep their first-appearance order.
                oddsMap.entries.forEach { entry ->
                    list.add(BetLineModel(entry.key, entry.value))
                    linesList.add(entry.key)
                }
            }
        }
        return list to linesList
    }

    /**
     * Applies pushed rate changes to the cached rows. Odds whose line type or id is not already
     * shown are ignored, so the feed never adds rows.
     */
    private fun handleOddsSubscription(oddsList: List<OddsModel>): OddsScreenModel {
        var isFullCoverageLine = false
        var betLinesList: MutableList<DisplayableItem> =
            currentScreenData.betLinesList.toMutableList()
        val linesList: MutableList<LineModel> =
            currentScreenData.linesList.toMutableList()

        oddsList.forEach { newOdd ->
            val indexBet = betLinesList.indexOfFirst {
                it is BetLineModel && it.lineModel.type == newOdd.line.type
            }
            if (indexBet != -1) {
                val betLineModel = betLinesList[indexBet] as BetLineModel
                val indexOdd = betLineModel.oddsList.indexOfFirst { newOdd.id == it.id }
                if (indexOdd != -1) {
                    val oddItem = betLineModel.oddsList[indexOdd]
                    // The line row is taken out and put back at indexBet only if it still has
                    // odds.
                    betLinesList.removeAt(indexBet)
                    val currentOddsList = betLineModel.oddsList.toMutableList()
                    currentOddsList.removeAt(indexOdd)
                    // A disabled odd is dropped. Otherwise the old odd stays in place with only
                    // its rate replaced.
                    if (!newOdd.disabled) {
                        currentOddsList.add(indexOdd, oddItem.copy(rate = newOdd.rate))
                    }
                    if (currentOddsList.isNotEmpty()) {
                        betLinesList.add(indexBet, betLineModel.copy(oddsList = currentOddsList))
                    } else {
                        // A line left with no odds loses its row. The flag is set only if its
                        // linesList entry was found and removed.
                        val linesIndex =
                            linesList.indexOfFirst { it.type == betLineModel.lineModel.type }
                        if (linesIndex != -1) {
                            linesList.removeAt(linesIndex)
                            isFullCoverageLine = true
                        }
                    }
                }
            }
        }

        // When a line has vanished, ad rows and any other non-line rows are stripped, and ads are
        // spaced again over the remaining lines.
        betLinesList = if (isFullCoverageLine) {
            val betLine = betLinesList.filterIsInstance<BetLineModel>()
            addAdsInOddsIfNeed(betLine).toMutableList()
        } else {
            betLinesList
        }

        // An empty result shows one EmptyItem.
        val (items, isEmptyOddsList) = if (betLinesList.isEmpty()) {
            listOf(EmptyItem() as DisplayableItem) to true
        } else {
            betLinesList to false
        }

        // Any error carried in the cached state is cleared, and loading is reset.
        return currentScreenData.copy(
            betLinesList = items,
            empty = isEmptyOddsList,
            linesList = linesList,
            error = null,
            loading = false
        )
    }

    /**
     * Stores read-only copies of both lists, so later edits to the mutable lists passed in, such
     * as those built in handleOddsSubscription, do not change the cached state.
     */
    private fun updateScreenData(newData: OddsScreenModel) {
        currentScreenData = newData.copy(
            betLinesList = newData.betLinesList.toList(),
            linesList = newData.linesList.toList(),
            error = newData.error,
            loading = newData.loading
        )
    }
}
