/*
 * Builds the item list for one match's forecasts screen and keeps the last emitted list in memory,
 * so later actions can rebuild it from what is on screen. The first load runs the user's own
 * forecasts, a first page of all forecasts, bookmaker ratings, teaser matches and popular odds in
 * parallel. When ads are needed it also loads two ad batches and widget games. It then layers
 * ratings, native ads, a first load-more item, games and teaser items into one list. Every public
 * stream writes its result back through updateCurrentScreenData, so paging, expand, collapse, bet
 * and complaint calls all start from the last shown list. getMatchForecastListDataCombined must
 * run first, because it sets matchId, resets paging and fills the caches that later calls reuse.
 */
package com.valvorix.betting.forecasts.domain.interactor.match

import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.forecasts.domain.helper.ForecastsDataHelper
import com.valvorix.betting.forecasts.domain.model.PopularOddsModelNew
import com.valvorix.betting.forecasts.domain.model.TeaserAdsModel
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import com.valvorix.betting.forecasts.domain.model.item.FirstLoadMoreItem
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem
import com.valvorix.betting.forecasts.domain.model.item.ForecastsHeaderItem
import com.valvorix.betting.forecasts.domain.model.item.MatchForecastsDataModel
import com.valvorix.betting.forecasts.domain.model.item.PopularOddsHeaderItem
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesHeaderItem
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.game_platform.domain.interactor.widget.GamePlatformWidgetInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.interactor.match.teaser.TeaserMatchesInteractor
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.ForecastParentModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.TopBooksRepository
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.utils.CircularList
import com.valvorix.betting.utils.circular
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Holds per-screen state in plain mutable fields. Each combined load overwrites the match-specific
 * parts of that state.
 */
class MatchForecastsInteractorImpl(
    private val forecastsDataHelper: ForecastsDataHelper,
    private val forecastRepository: ForecastRepository,
    private val adsRepository: AdsRepository,
    private val utils: PreferenceUtils,
    private val matchRepository: MatchRepository,
    private val teaserMatchesInteractor: TeaserMatchesInteractor,
    private val gamePlatformWidgetInteractor: GamePlatformWidgetInteractor,
    private val booksRatingsRepository: TopBooksRepository,
) : MatchForecastsInteractor {

    /**
     * Evaluated once, on first use. Later changes to the stored feed list type are not seen by
     * this instance. The value is passed as testId to every football forecast request.
     */
    private val testId by lazy { utils.getFeedListType().toString() }

    /**
     * Snapshot of the list last emitted. Operations build a new list from it and then replace it
     * whole, rather than mutating it.
     */
    private var currentScreenData = listOf<DisplayableItem>()
    /**
     * Ratings cache that is merged into forecasts on every rebuild. getBookRatingsData fills it,
     * and bookDataChanged replaces it.
     */
    private var booksRatingsData: List<BookmakerModel> = listOf()
    /**
     * Refilled only when the combined load takes the ad branch; otherwise it keeps what an earlier
     * load stored. It is also the input that needLoadWithAd uses to choose that branch.
     */
    private var nativeAdsList: CircularList<out AdsModel?> = CircularList.emptyList()
    /**
     * Filled together with nativeAdsList, from the bet-repeat ad placement.
     */
    private var repeatBetAdsList: CircularList<out AdsModel?> = CircularList.emptyList()

    /**
     * Set by loadTeaserMatches during the zip and read afterwards by createTeaser. This works
     * because the zip function runs only after every source has succeeded.
     */
    private var teaserMatchesModel = TeaserMatchesModel()
    private var teaserAdsModel: AdsModel? = AdsErrorModel()
    /**
     * Cleared on each successful teaser reload, so checkIfNeedToTrackAd lets exactly one tracking
     * event through per load.
     */
    private var teaserAdTrackedShown = false
    /**
     * Forecasts received by load-more pages. After resetData it is 0 and the first page is fetched
     * at offset 0. The first loadMore then asks for offset 0 + 5 = 5. If that page returns 20
     * items, offset becomes 20 and the next request uses 25.
     */
    private var offset = 0
    /**
     * Set from the first page's page info, then recomputed by each load-more page. A full-load
     * error forces it to false.
     */
    private var hasMore = true
    private var nonFootballMatch = false
    /**
     * Becomes true after the first successful load-more page. While it is false, the list may
     * carry a FirstLoadMoreItem.
     */
    private var firstLoadMoreHandled = false
    /**
     * loadMore, getPopularOdds and the data sources read this. Calling them before
     * getMatchForecastListDataCombined throws UninitializedPropertyAccessException.
     */
    private lateinit var matchId: String
    /**
     * Passed to getMatch so that team data is included; createPopularOddsWidgetData reads team
     * names and logos from it.
     */
    private val options: Map<String, String> by lazy { mapOf("include" to "team,tournament") }

    override fun getMatchForecastListDataCombined(
        matchID: String,
        selfParentModelTitle: String,
        allParentModelTitle: String,
        isNonFootball: Boolean,
    ): Flowable<MatchForecastsDataModel> {
        // Reset and parameter capture run inside fromCallable, so they happen when the stream is
        // subscribed, not when the method is called. startWith makes three progress placeholders
        // appear before the network result.
        return Single.fromCallable {
            resetData()
            matchId = matchID
            nonFootballMatch = isNonFootball
            // An empty user id makes getSelfForecasts skip the request for the user's own
            // forecasts.
            utils.getUserId()
        }.flatMap {
            // Chooses the ad or no-ad source; both end in createMatchForecastsCombinedData.
            getCombinedDataSource(it, selfParentModelTitle, allParentModelTitle)
        }.toFlowable()
            .startWith(getFullLoaderData())
            .onErrorReturn {
                AppLogger.error(it)
                // After a failed full load, hasMore is false, so the error model does not offer
                // further pages.
                hasMore = false
                // The whole list is replaced by a single ErrorItem and stored as the current
                // screen data.
                getFullErrorData(it)
            }
            .doOnNext(::updateCurrentScreenData)
    }

    override fun loadMore(): Flowable<MatchForecastsDataModel> {
        // Either branch yields FIVE_FORECASTS_SIZE. getLoadMoreSource adds this to offset to step
        // past the five forecasts of the first page. Before the request resolves, startWith emits
        // the current list with a trailing LoadMoreItem.
        return Single.fromCallable {
            if (!firstLoadMoreHandled) {
                FIVE_FORECASTS_SIZE
            } else {
                FIVE_FORECASTS_SIZE
            }
        }.flatMap { count ->
            getLoadMoreSource(count)
        }.map { newData ->
            handleLoadMoreResult(newData)
        }.toFlowable()
            .startWith(getDataWithLoadMore())
            .onErrorReturn {
                // On failure, the current list is re-emitted without Progress items, and hasMore
                // is left unchanged so the user can retry.
                AppLogger.error(it)
                getLoadMoreErrorData(it)
            }.doOnNext(::updateCurrentScreenData)
    }

    /**
     * The helper returns a pair: the rebuilt list and the new ratings. The ratings cache is
     * replaced before the list is emitted and stored.
     */
    override fun bookDataChanged(notification: BookUpdateNotification): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper
            .getUpdatedDataWithBooks(notification, booksRatingsData, currentScreenData)
            .map {
                booksRatingsData = it.second
                it.first
            }
            .doOnSuccess(::updateCurrentScreenData)
    }

    /**
     * Works on the stored list; the result, when present, becomes the new snapshot.
     */
    override fun removeForecastDescription(forecast: ForecastModel): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper.removeForecastDescription(forecast, currentScreenData)
            .doOnSuccess(::updateCurrentScreenData)
    }

    override fun checkForUpdates(updatedForecast: ForecastModel): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper.checkForUpdates(updatedForecast, currentScreenData)
            .doOnSuccess(::updateCurrentScreenData)
    }

    /**
     * isLive is passed on as repeatBetMode.
     */
    override fun placeBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String,
        comment: String?,
        isLive: Boolean,
    ): Single<MatchForecastsDataModel> {
        return forecastsDataHelper.placeBet(
            oddsId = oddsId,
            amount = amount,
            rate = rate,
            description = description,
            note = comment,
            currentScreenData = currentScreenData,
            repeatBetMode = isLive,
        ).map {
            // The list is stored before being wrapped, so currentScreenData and the emitted model
            // match.
            updateCurrentScreenData(it.first)
            getBetPlacedData(
                adsModel = it.second.adsModel,
                newData = it.first,
                shouldShowRateApp = it.second.needShowRateApp,
            )
        }
            .onErrorReturn {
                AppLogger.error(it)
                // The unchanged list is re-emitted with the error and stored again.
                // hasMoreForecasts is left at the model's default.
                getPlaceBetErrorData(it).apply(::updateCurrentScreenData)
            }
    }

    override fun loadBetAdIfNeed(): Maybe<AdsModel> {
        return forecastsDataHelper.loadBetAdIfNeed()
    }

    /**
     * Precondition: forecastsParentModel must equal an item in the current list. If it does not,
     * indexOf gives -1 and the assignment throws. Example: a parent at index 2 with three children
     * becomes expanded at 2, and its children fill indexes 3, 4 and 5.
     */
    override fun expandParent(forecastsParentModel: ForecastParentModel): Single<List<DisplayableItem>> {
        return Single.fromCallable {
            val toChange = currentScreenData.toMutableList()
            val index = toChange.indexOf(forecastsParentModel)
            toChange[index] = forecastsParentModel.copy(isExpanded = true)
            toChange.addAll(index + 1, forecastsParentModel.childModels)
            toChange.toList()
        }.doOnSuccess(::updateCurrentScreenData)
    }

    /**
     * Assumes the parent's children sit directly after it, as expandParent and
     * createAllWithSelfForecastsData place them. With the parent at index 2 and three children,
     * indexes 5, 4 and 3 are removed in that order. Going high to low keeps the earlier removals
     * from shifting the later targets.
     */
    override fun collapseParent(forecastsParentModel: ForecastParentModel): Single<List<DisplayableItem>> {
        return Single.fromCallable {
            val toChange = currentScreenData.toMutableList()
            val index = toChange.indexOf(forecastsParentModel)
            toChange[index] = forecastsParentModel.copy(isExpanded = false)
            (forecastsParentModel.getChildModelsSize() + index downTo index + 1).forEach {
                toChange.removeAt(it)
            }
            toChange.toList()
        }.doOnSuccess(::updateCurrentScreenData)
    }

    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType,
    ): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper.complaint(
            objectId = objectId,
            objectClass = objectClass,
            type = type,
            currentScreenData = currentScreenData,
        ).doOnSuccess(::updateCurrentScreenData)
    }

    override fun isShowAds(): Single<Boolean> {
        return forecastsDataHelper.isShowAds()
    }

    /**
     * Emits the ad only the first time after each teaser reload, and completes empty on later
     * calls.
     */
    override fun checkIfNeedToTrackAd(adsModel: AdsModel): Maybe<AdsModel> {
        return if (!teaserAdTrackedShown) {
            teaserAdTrackedShown = true
            Maybe.just(adsModel)
        } else {
            Maybe.empty()
        }
    }

    /**
     * needLoadWithAd receives the ads already cached and an empty list. It decides whether ads and
     * widget games are fetched in this load.
     */
    private fun getCombinedDataSource(
        userId: String,
        selfParentModelTitle: String,
        allParentModelTitle: String,
    ): Single<MatchForecastsDataModel> {
        return if (forecastsDataHelper.needLoadWithAd(nativeAdsList, listOf())) {
            getMatchForecastListDataCombinedWithAd(userId, allParentModelTitle, selfParentModelTitle)
        } else {
            getMatchForecastListDataCombinedWithoutAd(
                userId,
                allParentModelTitle,
                selfParentModelTitle,
            )
        }
    }

    /**
     * Non-football matches request NON_FOOTBALL_PAGE_SIZE odds per forecast; football uses the
     * neural list with testId. No limit is passed here. handleLoadMoreResult compares the returned
     * size against LOAD_MORE_SIZE.
     */
    private fun getLoadMoreSource(count: Int): Single<List<ForecastModel>> {
        return if (nonFootballMatch) {
            forecastRepository.getNonFootballForecastList(
                matchId = matchId,
                offset = offset + count,
                oddsCount = NON_FOOTBALL_PAGE_SIZE,
            )
        } else {
            forecastRepository.getFootballForecastListNeural(
                testId = testId,
                matchId = matchId,
                offset = offset + count,
            )
        }
    }

    /**
     * All five sources run in parallel on the io scheduler, and any failure fails the zip. Teaser
     * matches and popular odds recover internally, so only the forecast and ratings calls can fail
     * it. The teaser result is ignored here because loadTeaserMatches has already stored it in
     * fields.
     */
    private fun getMatchForecastListDataCombinedWithoutAd(
        userId: String,
        allParentModelTitle: String,
        selfParentModelTitle: String,
    ): Single<MatchForecastsDataModel> {
        return Single.zip(
            getSelfForecasts(matchId, userId, nonFootballMatch).subscribeOn(Schedulers.io()),
            getFirstForecasts(testId, matchId, offset, nonFootballMatch).subscribeOn(Schedulers.io()),
            getBookRatingsData().subscribeOn(Schedulers.io()),
            loadTeaserMatches().subscribeOn(Schedulers.io()),
            getPopularOdds().subscribeOn(Schedulers.io()),
        ) { userForecasts, allForecastsWithHasMore, booksRatingsList, _, popularOdds ->
            createMatchForecastsCombinedData(
                userForecasts = userForecasts,
                allForecasts = allForecastsWithHasMore.first,
                booksRatingsList = booksRatingsList,
                selfParentModelTitle = selfParentModelTitle,
                allParentModelTitle = allParentModelTitle,
                popularOdds = popularOdds,
                hasMore = allForecastsWithHasMore.second,
            )
        }
    }

    /**
     * Eight sources run in parallel. The widget games result is discarded here and read back
     * through getWidgetGames while the list is built. The teaser result is read back from fields.
     */
    private fun getMatchForecastListDataCombinedWithAd(
        userId: String,
        allParentModelTitle: String,
        selfParentModelTitle: String,
    ): Single<MatchForecastsDataModel> {
        return Single.zip(
            getSelfForecasts(matchId, userId, nonFootballMatch).subscribeOn(Schedulers.io()),
            getFirstForecasts(testId, matchId, offset, nonFootballMatch).subscribeOn(Schedulers.io()),
            adsRepository.loadManyAdsCacheFirst(
                NUMBER_OF_ADS,
                AdsPlacement.COMMENTS_FORECAST_LIST_NATIVE,
            ).subscribeOn(Schedulers.io()),
            getBookRatingsData().subscribeOn(Schedulers.io()),
            loadTeaserMatches().subscribeOn(Schedulers.io()),
            getPopularOdds().subscribeOn(Schedulers.io()),
            adsRepository.loadManyAdsCacheFirst(
                REPEATED_ADS_COUNT,
                AdsPlacement.FORECAST_BET_REPEAT,
            ).subscribeOn(Schedulers.io()),
            gamePlatformWidgetInteractor.loadWidgetGames().subscribeOn(Schedulers.io()),
        ) { userForecasts, allForecastsWithHasMore, adsList, booksRatingsList, _, popularOdds, repeatBetAds, _ ->
            nativeAdsList = adsList.circular()
            // Both ad lists are stored before the list is built, so addNativeAdsIfNeed below uses
            // this load's ads.
            repeatBetAdsList = repeatBetAds.circular()
            createMatchForecastsCombinedData(
                userForecasts = userForecasts,
                allForecasts = allForecastsWithHasMore.first,
                booksRatingsList = booksRatingsList,
                selfParentModelTitle = selfParentModelTitle,
                allParentModelTitle = allParentModelTitle,
                popularOdds = popularOdds,
                hasMore = allForecastsWithHasMore.second,
            )
        }
    }

    /**
     * Returns the first FIVE_FORECASTS_SIZE forecasts starting at offset, paired with the
     * repository's has-more flag.
     */
    private fun getFirstForecasts(
        testId: String,
        matchId: String,
        offset: Int,
        isNonFootball: Boolean,
    ): Single<Pair<List<ForecastModel>, Boolean>> {
        return if (isNonFootball) {
            forecastRepository.getNonFootballForecastListWithPageInfo(
                withDescription = false,
                matchId = matchId,
                offset = offset,
                limit = FIVE_FORECASTS_SIZE,
                oddsCount = NON_FOOTBALL_PAGE_SIZE,
            )
        } else {
            forecastRepository.getFootballForecastListNeuralWithPageInfo(
                testId = testId,
                matchId = matchId,
                offset = offset,
                limit = FIVE_FORECASTS_SIZE,
            )
        }
    }

    /**
     * Rebuilds the whole list with the new page inserted before the teaser block. Example:
     * [header, f1..f5, teaserHeader, teaser, teaserAd, LoadMoreItem] gives startIndex 6 and
     * endIndex 8. The base is [header, f1..f5] plus the new forecasts, and the three teaser items
     * are re-appended at the end. The LoadMoreItem after the teaser falls outside both slices and
     * is dropped.
     */
    private fun handleLoadMoreResult(newData: List<ForecastModel>): MatchForecastsDataModel {
        // hasMore stays true only for a page of exactly 20 items. For example, a page of 12 ends
        // paging.
        hasMore = newData.size == LOAD_MORE_SIZE
        offset += newData.size
        if (!firstLoadMoreHandled) firstLoadMoreHandled = true
        // The teaser block runs from the first teaser header to the last teaser matches or teaser
        // ad item.
        val startIndex = currentScreenData.indexOfFirst {
            it is TeaserMatchesHeaderItem
        }
        val endIndex = if (startIndex != -1) {
            currentScreenData.indexOfLast {
                it is TeaserAdsModel || it is TeaserMatchesModel
            }
        } else {
            -1
        }
        val teaserWithAdsList = if (startIndex != -1) {
            currentScreenData.subList(startIndex, endIndex + 1)
        } else {
            listOf()
        }
        val baseList = if (startIndex != -1) {
            currentScreenData.subList(0, startIndex)
        } else {
            // With no teaser, the LoadMoreItem added by getDataWithLoadMore is filtered out
            // explicitly.
            currentScreenData.filterNot { it is LoadMoreItem }
        } + newData
        // Ratings, games and native ads are applied to the whole base list, old items included,
        // not just to the new page.
        val forecastsWithBooks = forecastsDataHelper.addBooksRatingsInData(baseList, booksRatingsData)
        val forecastsWithGames = forecastsDataHelper.addGamesAdsInForecastsIfNeed(
            forecastsData = forecastsWithBooks,
            gamesAds = gamePlatformWidgetInteractor.getWidgetGames(),
        )
        val dataWithAds = forecastsDataHelper.addNativeAdsIfNeed(
            forecastsData = forecastsWithGames,
            adsList = nativeAdsList,
        )
        // Keeping the teaser block last means teasers always stay below every loaded forecast.
        val fullList = dataWithAds + teaserWithAdsList
        return MatchForecastsDataModel(
            forecastsData = fullList,
            hasMoreForecasts = hasMore,
            loading = false,
            firstLoadMoreHandled = firstLoadMoreHandled,
        )
    }

    /**
     * The user's own forecasts are fetched only for football with a non-empty user id; otherwise
     * the result is an empty list.
     */
    private fun getSelfForecasts(
        matchId: String,
        userId: String,
        isNonFootball: Boolean,
    ): Single<List<ForecastModel>> {
        return if (userId.isNotEmpty() && !isNonFootball) {
            forecastRepository.getFootballForecastList(
                listOf(matchId),
                listOf(userId),
            )
        } else {
            Single.just(listOf())
        }
    }

    /**
     * The helper receives the current cache and can use it. Each returned entry is stored as a
     * copy() rather than as the same instance.
     */
    private fun getBookRatingsData(): Single<List<BookmakerModel>> {
        return forecastsDataHelper.getBookRatingsData(booksRatingsData, booksRatingsRepository)
            .doOnSuccess { booksRatings ->
                booksRatingsData = booksRatings.map { it.copy() }
            }
    }

    /**
     * Both the no-ad and the ad source pass their results here. This records hasMore, then builds
     * the all-forecasts block in a fixed order: ratings, native ads, a possible FirstLoadMoreItem,
     * games, then the teaser items. In the self-forecast case that block becomes the children of
     * the general parent, so collapsing it hides the teasers too.
     */
    private fun createMatchForecastsCombinedData(
        userForecasts: List<ForecastModel>,
        allForecasts: List<ForecastModel>,
        booksRatingsList: List<BookmakerModel>,
        selfParentModelTitle: String,
        allParentModelTitle: String,
        popularOdds: List<DisplayableItem>,
        hasMore: Boolean,
    ): MatchForecastsDataModel {
        this.hasMore = hasMore
        val teaserMatches = createTeaser()
        // With no forecasts at all, the list is just the teaser items plus an EmptyItem; popular
        // odds and headers are skipped.
        if (userForecasts.isEmpty() && allForecasts.isEmpty()) return createEmptyData(teaserMatches)
        val forecastsData = forecastsDataHelper.addBooksRatingsInData(allForecasts, booksRatingsList)
            .let {
                forecastsDataHelper.addNativeAdsIfNeed(it, nativeAdsList)
            }.let { newData ->
                addFirstLoadMoreIfNeed(
                    firstLoadMoreHandled,
                    hasMore,
                    newData,
                )
            }.let { newData ->
                forecastsDataHelper.addGamesAdsInForecastsIfNeed(
                    forecastsData = newData,
                    gamesAds = gamePlatformWidgetInteractor.getWidgetGames(),
                )
            } + teaserMatches
        return if (userForecasts.isEmpty()) {
            val data = mutableListOf<DisplayableItem>()
            // The disclaimer is added only for the Russian locale and always goes before the
            // header.
            if (LocaleUtils.isRussianLocale()) data.add(
                NewSportsBetsDisclaimerItem(),
            )
            data.add(ForecastsHeaderItem())
            data.addAll(forecastsData)
            createFirstLoadData(data, popularOdds)
        } else {
            // The user's forecasts get ratings and native ads but no load-more item or games.
            val newUserForecasts = forecastsDataHelper
                .addBooksRatingsInData(userForecasts, booksRatingsList)
                .let {
                    forecastsDataHelper.addNativeAdsIfNeed(it, nativeAdsList)
                }
            createAllWithSelfForecastsData(
                selfParentModelTitle,
                newUserForecasts,
                allParentModelTitle,
                forecastsData,
                popularOdds,
            )
        }
    }

    /**
     * Adds the first-page load-more item only before any load-more page has been handled, and only
     * while more data exists.
     */
    private fun addFirstLoadMoreIfNeed(
        isFirstLoadMoreHandled: Boolean,
        hasMoreData: Boolean,
        list: List<DisplayableItem>,
    ): List<DisplayableItem> {
        return if (!isFirstLoadMoreHandled && hasMoreData) {
            list + FirstLoadMoreItem()
        } else {
            list
        }
    }

    /**
     * Produces [disclaimer?, selfParent, self children..., allParent, all children...]. Each
     * parent's children directly follow it, which is the layout expandParent and collapseParent
     * rely on.
     */
    private fun createAllWithSelfForecastsData(
        selfParentModelTitle: String,
        userForecastsData: List<DisplayableItem>,
        allParentModelTitle: String,
        allForecastsData: List<DisplayableItem>,
        popularOdds: List<DisplayableItem>,
    ): MatchForecastsDataModel {
        val userForecastsParentModel = ForecastParentModel(
            title = selfParentModelTitle,
            childModels = userForecastsData,
        )
        val generalForecastsParentModel = ForecastParentModel(
            title = allParentModelTitle,
            childModels = allForecastsData,
        )
        return mutableListOf<DisplayableItem>().apply {
            if (LocaleUtils.isRussianLocale()) add(NewSportsBetsDisclaimerItem())
            add(userForecastsParentModel)
            addAll(userForecastsParentModel.childModels)
            add(generalForecastsParentModel)
            addAll(generalForecastsParentModel.childModels)
        }.let { createFirstLoadData(newData = it, popularOdds) }
    }

    /**
     * Popular odds are put first, above the disclaimer and the headers.
     */
    private fun createFirstLoadData(
        newData: List<DisplayableItem>,
        popularOdds: List<DisplayableItem>,
    ) = MatchForecastsDataModel(
        forecastsData = addPopularOddsIfNeed(newData, popularOdds),
        hasMoreForecasts = hasMore,
        loading = false,
        firstLoadMoreHandled = firstLoadMoreHandled,
    )

    /**
     * hasMore is reported as set by the caller even though the list holds no forecasts.
     */
    private fun createEmptyData(teaserMatches: Collection<DisplayableItem>) = MatchForecastsDataModel(
        forecastsData = teaserMatches + listOf(EmptyItem()),
        hasMoreForecasts = hasMore,
        loading = false,
        firstLoadMoreHandled = firstLoadMoreHandled,
    )

    /**
     * Returns the empty input unchanged when there are no odds. Otherwise it returns a
     * PopularOddsHeaderItem followed by each odd, copied with this match's team names and logos.
     * Missing names become empty strings; missing logos stay null.
     */
    private fun createPopularOddsWidgetData(
        popularOdds: List<PopularOddsModelNew>,
        matchInfo: MatchModel,
    ): List<DisplayableItem> {
        if (popularOdds.isEmpty()) return popularOdds

        val resultData = mutableListOf<DisplayableItem>()

        resultData.add(PopularOddsHeaderItem())

        popularOdds.forEach {
            val homeTeamName = matchInfo.homeTeam?.team?.name.orEmpty()
            val homeTeamLogo = matchInfo.homeTeam?.team?.logo
            val awayTeamName = matchInfo.awayTeam?.team?.name.orEmpty()
            val awayTeamLogo = matchInfo.awayTeam?.team?.logo
            val updatedMatchData = it.copy(
                homeName = homeTeamName,
                homeLogo = homeTeamLogo,
                awayName = awayTeamName,
                awayLogo = awayTeamLogo,
            )
            resultData.add(updatedMatchData)
        }

        return resultData
    }

    /**
     * Returns the original list when there are no odds; otherwise it returns a new list with the
     * odds in front.
     */
    private fun addPopularOddsIfNeed(
        list: List<DisplayableItem>,
        newPopularOdds: List<DisplayableItem>,
    ): List<DisplayableItem> {
        var newList = list

        if (newPopularOdds.isNotEmpty()) {
            newList = mutableListOf<DisplayableItem>().apply {
                addAll(newPopularOdds)
                addAll(list)
            }
        }

        return newList
    }

    /**
     * Produces nothing when there are no teaser matches. The header is added only if present. The
     * ad is added only if it is non-null and not an AdsErrorModel.
     */
    private fun createTeaser(): Collection<DisplayableItem> {
        return mutableListOf<DisplayableItem>().apply {
            if (teaserMatchesModel.teaserMatches.isNotEmpty()) {
                teaserMatchesModel.teaserHeader?.let { header ->
                    add(header)
                }
                add(teaserMatchesModel)
                // A failed teaser load sets the ad to AdsErrorModel, which this check skips.
                teaserAdsModel?.takeIf { it !is AdsErrorModel }?.let { ad ->
                    add(TeaserAdsModel(ad))
                }
            }
        }
    }

    /**
     * Only paging state is reset. Ad lists, ratings and teaser fields carry over into the next
     * combined load.
     */
    private fun resetData() {
        offset = 0
        hasMore = true
        firstLoadMoreHandled = false
    }

    /**
     * Both overloads store a fresh copy via toList, so later changes to the passed list do not
     * reach the snapshot.
     */
    private fun updateCurrentScreenData(newData: MatchForecastsDataModel) {
        currentScreenData = newData.forecastsData.toList()
    }

    private fun updateCurrentScreenData(newData: List<DisplayableItem>) {
        currentScreenData = newData.toList()
    }

    /**
     * Keeps everything except Progress items, so the LoadMoreItem spinner is removed and the
     * loaded forecasts stay.
     */
    private fun getLoadMoreErrorData(e: Throwable): MatchForecastsDataModel {
        val data = currentScreenData.filterNot { it is Progress }
        return MatchForecastsDataModel(
            forecastsData = data,
            hasMoreForecasts = hasMore,
            error = e,
            loading = false,
            firstLoadMoreHandled = firstLoadMoreHandled,
        )
    }

    private fun getFullErrorData(e: Throwable) = MatchForecastsDataModel(
        forecastsData = listOf(ErrorItem()),
        hasMoreForecasts = hasMore,
        error = e,
        loading = false,
        firstLoadMoreHandled = firstLoadMoreHandled,
    )

    /**
     * Three progress placeholders with loading set, emitted before the first result.
     */
    private fun getFullLoaderData(): MatchForecastsDataModel {
        val data = listOf<DisplayableItem>(
            ForecastProgressItem(),
            ForecastProgressItem(),
            ForecastProgressItem(),
        )
        return MatchForecastsDataModel(
            forecastsData = data,
            hasMoreForecasts = hasMore,
            loading = true,
            firstLoadMoreHandled = firstLoadMoreHandled,
        )
    }

    /**
     * Before the first load-more page, the FirstLoadMoreItem is swapped for a trailing
     * LoadMoreItem. After that page, no FirstLoadMoreItem is added, so the list is used as is.
     */
    private fun getDataWithLoadMore(): MatchForecastsDataModel {
        val removedList = if (!firstLoadMoreHandled) {
            currentScreenData.filterNot { it is FirstLoadMoreItem }
        } else {
            currentScreenData
        }
        val data = removedList + LoadMoreItem()
        return MatchForecastsDataModel(
            forecastsData = data,
            hasMoreForecasts = hasMore,
            loading = true,
            firstLoadMoreHandled = firstLoadMoreHandled,
        )
    }

    /**
     * Carries the bet ad and the rate-app flag from the helper, along with the updated list.
     */
    private fun getBetPlacedData(
        adsModel: AdsModel,
        newData: List<DisplayableItem>,
        shouldShowRateApp: Boolean,
    ): MatchForecastsDataModel {

        return MatchForecastsDataModel(
            forecastsData = newData,
            hasMoreForecasts = hasMore,
            loading = false,
            betAds = adsModel,
            needShowRateApp = shouldShowRateApp,
            firstLoadMoreHandled = firstLoadMoreHandled,
        )
    }

    /**
     * Reuses the current list unchanged. hasMoreForecasts is not passed, so the model's default
     * applies.
     */
    private fun getPlaceBetErrorData(e: Throwable) = MatchForecastsDataModel(
        forecastsData = currentScreenData.toList(),
        loading = false,
        error = e,
        firstLoadMoreHandled = firstLoadMoreHandled,
    )

    /**
     * On success, the new teaser keeps the previous model's id, and the tracking flag is cleared.
     * On failure, the error is logged and the ad slot is set to AdsErrorModel so createTeaser
     * omits it. The stream still succeeds, so the zip does not fail.
     */
    private fun loadTeaserMatches(): Single<Pair<TeaserMatchesModel, AdsModel>> {
        return teaserMatchesInteractor.loadTeaserMatches(
            page = 10,
            countOfPages = 0,
            offsetHours = 48
        )
            .doOnSuccess { (teaserMatches, adsModel) ->
                teaserMatchesModel = teaserMatches.copy(
                    id = teaserMatchesModel.id,
                )
                teaserAdsModel = adsModel
                teaserAdTrackedShown = false
            }
            .onErrorReturn {
                AppLogger.error(it)
                val errorAd = AdsErrorModel()
                teaserAdsModel = errorAd
                TeaserMatchesModel.createEmpty() to errorAd
            }
    }

    /**
     * Non-football matches get no popular odds. Matches that have ended, are postponed or are
     * canceled also get none. Any error from either call is logged and turned into an empty list,
     * so the zip never fails here.
     */
    private fun getPopularOdds(): Single<List<DisplayableItem>> {
        return if (nonFootballMatch) {
            Single.just(listOf())
        } else {
            matchRepository.getMatch(matchId, options)
                .singleOrError()
                .flatMap { matchModel ->
                    if (
                        matchModel.state == MatchStateEnum.MATCH_ENDED ||
                        matchModel.state == MatchStateEnum.MATCH_POSTPONED ||
                        matchModel.state == MatchStateEnum.MATCH_CANCELED
                    ) {
                        Single.just(listOf())
                    } else {
                        matchRepository.getMatchPopularOdds(matchId = matchId)
                            .map { popularOdds ->
                                createPopularOddsWidgetData(
                                    popularOdds = popularOdds,
                                    matchInfo = matchModel,
                                )
                            }
                    }
                }
                .onErrorReturn {
                    AppLogger.error(it)
                    listOf()
                }
        }
    }

    /**
     * FIVE_FORECASTS_SIZE is both the first-page limit and the step loadMore adds to offset.
     * LOAD_MORE_SIZE is the page size that means more data exists. NON_FOOTBALL_PAGE_SIZE is
     * passed as oddsCount. The last two constants are the batch sizes of the two ad requests.
     */
    private companion object {
        const val FIVE_FORECASTS_SIZE = 5
        const val LOAD_MORE_SIZE = 20
        const val NON_FOOTBALL_PAGE_SIZE = 3
        const val NUMBER_OF_ADS = 5
        const val REPEATED_ADS_COUNT = 5
    }
}
