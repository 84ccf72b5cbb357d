/*
 * Builds the forecasts feed screen and keeps its current state, emitting successive
 * AllForecastsDataModel snapshots to the caller. A clean load resets paging, shows placeholder
 * items, then zips teaser matches with either an ad-enriched or a plain forecast request and
 * assembles the full list in createCleanLoadData. Feed-type and sport changes reset only paging
 * and reload the forecast part, while load-more appends pages using offset, or using
 * lastForecastId for subscriptions. Every emitted model passes through updateForecastsData, so
 * screenModel always holds the last emission, and later edits such as bets, complaints and book
 * updates are applied to that stored list.
 */
package com.valvorix.betting.forecasts.domain.interactor.all

import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.helper.ForecastsDataHelper
import com.valvorix.betting.forecasts.domain.model.AllForecastsDataModel
import com.valvorix.betting.forecasts.domain.model.ForecastsResponseDataModel
import com.valvorix.betting.forecasts.domain.model.PopularOddsModelNew
import com.valvorix.betting.forecasts.domain.model.TeaserAdsModel
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.forecasts.domain.model.feed.FeedTypeModel
import com.valvorix.betting.forecasts.domain.model.feed.FeedTypesModel
import com.valvorix.betting.forecasts.domain.model.item.EmptySubscriptionForecastsItem
import com.valvorix.betting.forecasts.domain.model.item.FirstLoadMoreItem
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem
import com.valvorix.betting.forecasts.domain.model.item.ForecastsHeaderItem
import com.valvorix.betting.forecasts.domain.model.item.NotAuthItem
import com.valvorix.betting.forecasts.domain.model.item.PopularOddsHeaderItem
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesProgressItem
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.game_platform.domain.interactor.widget.GamePlatformWidgetInteractor
import com.valvorix.betting.kinds_of_sports.domain.interactor.KindOfSportsInteractor
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.interactor.match.teaser.TeaserMatchesInteractor
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.utils.CircularList
import com.valvorix.betting.utils.circular
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Keeps mutable paging, ad and selection fields shared by every stream it returns. The fields are
 * plain vars written inside stream callbacks, some of which run on the io scheduler, so methods
 * read whatever the last finished callback stored.
 */
class AllForecastsInteractorImpl(
    private val utils: PreferenceUtils,
    private val forecastRepository: ForecastRepository,
    private val adsRepository: AdsRepository,
    private val forecastsDataHelper: ForecastsDataHelper,
    private val teaserMatchesInteractor: TeaserMatchesInteractor,
    private val kindOfSportsInteractor: KindOfSportsInteractor,
    private val gamePlatformWidgetInteractor: GamePlatformWidgetInteractor,
    private val userRepository: UserRepository,
) : AllForecastsInteractor {

    /**
     * Last model emitted to the screen. Builders copy it and change only some fields, so fields
     * they leave out keep their previous values.
     */
    private var screenModel = AllForecastsDataModel(
        selectedSportCode = kindOfSportsInteractor.getSelectedKindOfSport().code,
    )
    /**
     * Feed switcher shown above the forecasts. The ALL entry starts selected, and
     * updateForecastNavigationFeedModel keeps exactly one entry marked by matching feedType.
     */
    private var forecastNavigationFeedModel = FeedTypesModel(
        id = UtilsFunctions.getRandomId(),
        feedTypes = listOf(
            FeedTypeModel(
                feedType = FeedType.ALL,
                selected = true,
            ),
            FeedTypeModel(
                feedType = FeedType.SUBSCRIPTIONS,
                selected = false,
            ),
        ),
    )
    /**
     * Teaser block built from the last teaser load. Its id is carried over on every reload.
     */
    private var teaserMatchesModel = TeaserMatchesModel()
    /**
     * Native ads filled by cleanLoadWithAd and handed to the helper on clean loads and load-more.
     * It stays empty until a load with ads succeeds.
     */
    private var nativeAdsList: CircularList<AdsModel> = CircularList.emptyList()
    private var repeatBetAdsList: CircularList<AdsModel> = CircularList.emptyList()
    /**
     * Ad shown under the teaser matches. An AdsErrorModel here means no teaser ad item is added to
     * the list.
     */
    private var teaserAdsModel: AdsModel = AdsErrorModel()
    /**
     * Bookmaker ratings from the last load with ads, replaced by the helper's result after each
     * book update.
     */
    private var booksRatings: List<BookmakerModel> = emptyList()
    /**
     * Popular odds header plus items, appended after the forecasts by createCleanLoadData. The
     * list is empty when the last clean load returned no popular odds.
     */
    private var popularOddsData: List<DisplayableItem> = emptyList()
    /**
     * Becomes true after the first successful load-more and is cleared by resetData. It decides
     * whether FirstLoadMoreItem handling is still pending.
     */
    private var firstLoadMoreHandled = false
    private var hasMore = true
    /**
     * Position for offset-based requests in the ALL feed. It grows by each page's size and returns
     * to 0 on reset.
     */
    private var offset: Int = 0
    /**
     * Cursor for subscription requests, taken from the last page received. A null value requests
     * from the start.
     */
    private var lastForecastId: String? = null
    private var selectedFeedType: FeedType = FeedType.ALL
    /**
     * Set once the teaser ad has been passed on for tracking, and cleared when a new teaser load
     * succeeds.
     */
    private var teaserAdTrackedShown: Boolean = false
    /**
     * Becomes true after the first clean load succeeds. setForecastsSportFromLink then reloads the
     * feed instead of doing a full clean load.
     */
    private var kindsOfSportsLoaded = false

    /**
     * Full reload of the screen. Paging, feed type and sport are reset before anything is built,
     * so the loader model and the requests both see offset 0 and the ALL feed.
     */
    override fun cleanDataLoad(sportCode: String?): Flowable<AllForecastsDataModel> {
        resetData(resetKindOfSports = true, resetFeedType = true)
        // Decides from the ads, ratings and widget games held before this load whether the data is
        // fetched together with ads.
        return Single.fromCallable {
            forecastsDataHelper.needLoadWithAd(
                nativeAdsList = nativeAdsList,
                booksRatings = booksRatings,
                repeatBetAdsList = repeatBetAdsList,
                games = gamePlatformWidgetInteractor.getWidgetGames(),
            )
        }
            .flatMap { getCleanLoadSource(showAds = it, sportCode = sportCode) }
            .toFlowable()
            .startWith(getCleanLoadLoaderItems())
            .onErrorReturn {
                AppLogger.error(it)
                hasMore = false
                getCleanLoadErrorData(it)
            }
            .doOnNext { updateForecastsData(it) }
    }

    /**
     * Loads the next page. The request and the LoadMoreItem snapshot are built when this method is
     * called. doOnNext stores the snapshot before the page arrives, so handleLoadMore works on the
     * list that already holds the trailing loader item.
     */
    override fun getMoreForecasts(): Flowable<AllForecastsDataModel> = getLoadMoreSource()
        .map { handleLoadMore(it) }
        .toFlowable()
        .startWith(getDataWithLoadMore())
        .onErrorReturn {
            AppLogger.error(it)
            // A failed page removes the loader item and reports the error, but keeps the forecasts
            // already shown.
            getDataWithoutLoadMoreWithError(error = it)
        }
        .doOnNext { updateForecastsData(it) }

    /**
     * Applies a bookmaker update to the stored list and replaces booksRatings with the ratings the
     * helper returns.
     */
    override fun bookDataChanged(notification: BookUpdateNotification): Maybe<AllForecastsDataModel> {
        return forecastsDataHelper
            .getUpdatedDataWithBooks(
                notification = notification,
                booksRatings = booksRatings,
                currentScreenData = screenModel.forecastsData,
            )
            .map { (list, booksRatings) ->
                this.booksRatings = booksRatings
                screenModel.copy(
                    forecastsData = list,
                    hasMoreForecasts = hasMore,
                    error = null,
                    needShowRateApp = false,
                    loading = false,
                    firstLoadMore = firstLoadMoreHandled,
                    selectedFeedType = selectedFeedType,
                )
            }
            .doOnSuccess { updateForecastsData(it) }
            .onErrorComplete { error ->
                AppLogger.error(error)
                // Every error is logged and turned into an empty completion, so a failed update
                // emits nothing and leaves screenModel unchanged.
                true
            }
    }

    /**
     * The helper edits the stored list, and the result replaces only the forecastsData of
     * screenModel.
     */
    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType,
    ): Maybe<List<DisplayableItem>> = forecastsDataHelper.complaint(
        objectId = objectId,
        objectClass = objectClass,
        type = type,
        currentScreenData = screenModel.forecastsData,
    ).doOnSuccess { updateForecastsData(it) }

    /**
     * Places a bet through the helper on the current list. A bet ad is attached only when the
     * helper reports isShowAds, and a failure keeps the current list with the error set.
     */
    override fun placeBet(
        oddsId: String,
        typeId: Int,
        amount: Float,
        description: String,
        forecastGameId: String?,
        needAd: Boolean,
    ): Single<AllForecastsDataModel> = forecastsDataHelper.placeBet(
        oddsId = oddsId,
        amount = typeId,
        rate = amount,
        description = description,
        note = forecastGameId,
        currentScreenData = screenModel.forecastsData,
        repeatBetMode = needAd,
    )
        .map { (data, adData) ->
            screenModel.copy(
                forecastsData = data,
                loading = false,
                betAds = if (adData.isShowAds) adData.adsModel else null,
                needShowRateApp = adData.needShowRateApp,
                firstLoadMore = firstLoadMoreHandled,
                selectedFeedType = selectedFeedType,
            )
        }
        .onErrorReturn {
            AppLogger.error(it)
            screenModel.copy(
                error = it,
                loading = false,
                firstLoadMore = firstLoadMoreHandled,
                selectedFeedType = selectedFeedType,
            )
        }
        .doOnSuccess { updateForecastsData(it) }

    override fun loadBetAdIfNeed(): Maybe<AdsModel> = forecastsDataHelper.loadBetAdIfNeed()

    /**
     * Both this and checkForUpdates hand the stored list to the helper and keep whatever list it
     * returns.
     */
    override fun removeForecastDescription(forecast: ForecastModel): Maybe<List<DisplayableItem>> =
        forecastsDataHelper
            .removeForecastDescription(
                removeDescForecast = forecast,
                currentScreenData = screenModel.forecastsData,
            )
            .doOnSuccess { updateForecastsData(it) }

    override fun checkForUpdates(forecast: ForecastModel): Maybe<List<DisplayableItem>> =
        forecastsDataHelper
            .checkForUpdates(
                updatedForecast = forecast,
                currentScreenData = screenModel.forecastsData,
            )
            .doOnSuccess { updateForecastsData(it) }

    override fun isShowAds(): Single<Boolean> = forecastsDataHelper.isShowAds()

    /**
     * Passes the teaser ad on only once per successful teaser load. For example, the first call
     * after a load emits the ad, and a second call returns empty until loadTeaserMatches succeeds
     * again.
     */
    override fun checkIfNeedToTrackAd(adsModel: AdsModel): Maybe<AdsModel> {
        return if (teaserAdTrackedShown) {
            Maybe.empty()
        } else {
            teaserAdTrackedShown = true
            Maybe.just(adsModel)
        }
    }

    /**
     * Marks the chosen feed before reloading, because the reload reads selectedFeedType to pick
     * the subscriptions or ALL source.
     */
    override fun feedTypeSelected(feedType: FeedType): Flowable<AllForecastsDataModel> {
        updateForecastNavigationFeedModel(feedType)
        return reloadForecastsAfterFeedSelected()
    }

    /**
     * The sport choice is stored in kindOfSportsInteractor, which getReloadFeedSource reads to
     * pick the football or non-football request.
     */
    override fun kindOfSportSelected(kindOfSportModel: KindOfSportModel): Flowable<AllForecastsDataModel> {
        updateKindOfSportsModel(kindOfSportModel)
        return reloadForecastsAfterFeedSelected()
    }

    override fun reloadSelectedFeed(): Flowable<AllForecastsDataModel> =
        reloadForecastsAfterFeedSelected()

    /**
     * Before the first clean load has delivered the kinds of sports, a linked sport forces a clean
     * load with that code. After that, only the interactor's selection changes and the feed is
     * reloaded.
     */
    override fun setForecastsSportFromLink(sportFeedCode: String) =
        if (kindsOfSportsLoaded) {
            kindOfSportsInteractor.updateKindOfSportsModel(kindOfSportId = sportFeedCode)
            reloadForecastsAfterFeedSelected()
        } else {
            cleanDataLoad(sportCode = sportFeedCode)
        }

    private fun isSelectedFootball() = kindOfSportsInteractor.getSelectedKindOfSport().football

    /**
     * Reloads the forecast part only. resetData with default arguments clears paging but keeps the
     * chosen feed type and sport, and the teaser, ads and popular odds already held are reused.
     */
    private fun reloadForecastsAfterFeedSelected(): Flowable<AllForecastsDataModel> {
        resetData()
        // The branch is picked when this method is called, so the feed type must be updated before
        // calling it.
        return if (isSubscriptionsFeedSelected()) {
            reloadSubscriptionsFeed()
        } else {
            reloadAllFeed()
        }
            .startWith(getFeedTypeReloadProgressData())
            .onErrorReturn {
                AppLogger.error(it)
                hasMore = false
                getFeedTypeReloadErrorData(it)
            }
            .doOnNext { updateForecastsData(it) }
    }

    /**
     * Shows the subscription feed for the current user. An empty userId is treated as not signed
     * in and shows NotAuthItem without any request.
     */
    private fun reloadSubscriptionsFeed() = userRepository.userId
        .toFlowable()
        .flatMap {
            if (it.isEmpty()) {
                hasMore = false
                Flowable.just(getNotAuthSubscriptionsData())
            } else {
                // The first page is fetched after lastForecastId, which resetData has just
                // cleared, and is limited to 5 items.
                forecastRepository
                    .getFootballSubscriptionsForecastListWithHasMore(
                        withDescription = utils.isSubscribedForecastListFiltered,
                        after = lastForecastId,
                        limit = 5,
                    )
                    .map { (list, moreForecasts) ->
                        hasMore = moreForecasts
                        lastForecastId = forecastsDataHelper.getLastForecastId(list)
                        // Also moves offset forward, although subscription requests page by
                        // lastForecastId.
                        offset += list.size
                        createAfterReloadFeedData(list)
                    }
                    .toFlowable()
            }
        }

    /**
     * Reloads the ALL feed. For example, after a reset offset is 0, so a 5-item page sets offset
     * to 5, and the next load-more requests from 5.
     */
    private fun reloadAllFeed(): Flowable<AllForecastsDataModel> = getReloadFeedSource()
        .map {
            offset += it.first.size
            hasMore = it.second
            createAfterReloadFeedData(list = it.first)
        }
        .onErrorReturn {
            AppLogger.error(it)
            hasMore = false
            getFeedTypeReloadErrorData(it)
        }
        .toFlowable()

    /**
     * Football uses the neural list with the stored feedListType as testId. Every other sport asks
     * for the selected sport's id with 3 odds per forecast.
     */
    private fun getReloadFeedSource(): Single<Pair<List<ForecastModel>, Boolean>> =
        if (isSelectedFootball()) {
            forecastRepository.getFootballForecastListNeuralWithPageInfo(
                testId = utils.feedListType.toString(),
                offset = offset,
                limit = 5,
            )
        } else {
            forecastRepository.getNonFootballForecastListWithPageInfo(
                sportId = kindOfSportsInteractor.getSelectedKindOfSport().id,
                withDescription = false,
                offset = offset,
                limit = 5,
                oddsCount = 3,
            )
        }

    /**
     * Runs the teaser and forecast requests on io in parallel. The teaser result is ignored in the
     * zipper because loadTeaserMatches has already stored it, and it never fails, so only the
     * forecast request can fail the zip.
     */
    private fun getCleanLoadSource(
        showAds: Boolean,
        sportCode: String?,
    ): Single<AllForecastsDataModel> = Single
        .zip(
            loadTeaserMatches().subscribeOn(Schedulers.io()),
            if (showAds) {
                cleanLoadWithAd(sportCode = sportCode).subscribeOn(Schedulers.io())
            } else {
                cleanLoadWithoutAd(sportCode = sportCode).subscribeOn(Schedulers.io())
            },
        ) { _, data ->
            handleCleanLoadData(data, sportCode = sportCode)
        }

    /**
     * Pages of 20 are requested. The conditions are checked in order: football on the ALL feed,
     * then subscriptions for any sport, otherwise the non-football list.
     */
    private fun getLoadMoreSource(): Single<List<ForecastModel>> {
        return when {
            isSelectedFootball() && !isSubscriptionsFeedSelected() -> forecastRepository
                .getFootballForecastListNeuralWithPageInfo(
                    testId = utils.feedListType.toString(),
                    offset = offset,
                    limit = 20,
                )

            isSubscriptionsFeedSelected() -> forecastRepository.getFootballSubscriptionsForecastListWithHasMore(
                withDescription = false,
                after = lastForecastId,
            )

            else -> forecastRepository.getNonFootballForecastListWithPageInfo(
                sportId = kindOfSportsInteractor.getSelectedKindOfSport().id,
                withDescription = false,
                offset = offset,
                limit = 20,
                oddsCount = 3,
            )
        }
            .map { (list, moreForecasts) ->
                hasMore = moreForecasts
                lastForecastId = forecastsDataHelper.getLastForecastId(list)
                offset += list.size
                // Marks that load-more has happened once, which changes how getDataWithLoadMore
                // trims the list and hides FirstLoadMoreItem on later reloads.
                if (firstLoadMoreHandled.not()) firstLoadMoreHandled = true
                list
            }
    }

    /**
     * Appends a received page to the stored list, then lets the helper add bookmaker ratings, game
     * ads and native ads to the combined list.
     */
    private fun handleLoadMore(list: List<ForecastModel>): AllForecastsDataModel {
        val indexOfPopularOdds =
            screenModel.forecastsData.indexOfFirst { it is PopularOddsHeaderItem }
        // With no popular odds present, only the first Progress item is removed before the page is
        // appended. If none is found, the list is kept as it is.
        val forecastsData = if (indexOfPopularOdds == -1) {
            screenModel.forecastsData.toMutableList().let { mutableList ->
                mutableList.indexOfFirst { it is Progress }
                    .takeUnless { it == -1 }
                    .let { mutableList.removeAt(index = it ?: return@let null) }
                mutableList
            }
        } else {
            // Cuts the list at the popular odds header, dropping that block and everything after
            // it.
            screenModel.forecastsData.subList(fromIndex = 0, toIndex = indexOfPopularOdds)
                .toMutableList()
        }
        return screenModel.copy(
            forecastsData = (forecastsData + list)
                .let { forecastsDataHelper.addBooksRatingsInData(forecastsData = it, booksRatingsModels = booksRatings) }
                .let {
                    forecastsDataHelper.addGamesAdsInForecastsIfNeed(
                        forecastsData = it,
                        gamesAds = gamePlatformWidgetInteractor.getWidgetGames(),
                    )
                }
                .let { forecastsDataHelper.addNativeAdsIfNeed(forecastsData = it, adsList = nativeAdsList) },
            hasMoreForecasts = hasMore,
            error = null,
            needShowRateApp = false,
            loading = false,
            firstLoadMore = firstLoadMoreHandled,
            selectedFeedType = selectedFeedType,
        )
    }

    /**
     * Builds the loading snapshot. Before the first load-more, the list is cut at the last
     * FirstLoadMoreItem, which also drops the popular odds that createCleanLoadData put after it.
     * Then a LoadMoreItem is appended.
     */
    private fun getDataWithLoadMore(): AllForecastsDataModel {
        val dataToRemoveLoadMore =
            if (firstLoadMoreHandled) {
                screenModel.forecastsData
            } else {
                // If no FirstLoadMoreItem is found, the whole list is kept.
                screenModel.forecastsData.indexOfLast { it is FirstLoadMoreItem }
                    .takeUnless { it == -1 }
                    .let {
                        screenModel.forecastsData.subList(
                            fromIndex = 0,
                            toIndex = it ?: return@let null,
                        )
                    }
                    ?: screenModel.forecastsData
            }
        return screenModel.copy(
            forecastsData = dataToRemoveLoadMore + LoadMoreItem(),
            hasMoreForecasts = screenModel.hasMoreForecasts,
            error = null,
            needShowRateApp = false,
            loading = true,
            firstLoadMore = firstLoadMoreHandled,
        )
    }

    /**
     * Removes the last Progress item, normally the trailing loader, and marks the model as having
     * no more forecasts.
     */
    private fun getDataWithoutLoadMoreWithError(error: Throwable): AllForecastsDataModel =
        screenModel.copy(
            forecastsData = screenModel.forecastsData
                .toMutableList()
                .apply {
                    indexOfLast { it is Progress }
                        .takeUnless { it == -1 }
                        ?.let { removeAt(it) }
                },
            hasMoreForecasts = false,
            error = error,
            needShowRateApp = false,
            loading = false,
            firstLoadMore = firstLoadMoreHandled,
            selectedFeedType = screenModel.selectedFeedType,
        )

    /**
     * Updates both the field the loaders read and the switcher model shown on screen, so the two
     * stay in sync.
     */
    private fun updateForecastNavigationFeedModel(selectedFeedType: FeedType) {
        this.selectedFeedType = selectedFeedType
        forecastNavigationFeedModel = forecastNavigationFeedModel.copy(
            feedTypes = forecastNavigationFeedModel.feedTypes.map {
                it.copy(
                    selected = it.feedType == selectedFeedType,
                )
            },
        )
    }

    private fun updateKindOfSportsModel(model: KindOfSportModel) {
        kindOfSportsInteractor.updateKindOfSportsModel(model)
    }

    /**
     * Loads forecasts, 5 native ads, 5 repeat-bet ads and the widget games in parallel on io. The
     * games value is discarded. Any failure fails the whole zip, and the ad lists and ratings are
     * replaced only when all four succeed.
     */
    private fun cleanLoadWithAd(sportCode: String?): Single<ForecastsResponseDataModel> =
        Single.zip(
            getCleanWithAdSource(sportCode = sportCode).subscribeOn(Schedulers.io()),
            adsRepository.loadManyAdsCacheFirst(
                count = 5,
                placement = AdsPlacement.COMMENTS_FORECAST_LIST_NATIVE,
            ).subscribeOn(Schedulers.io()),
            adsRepository.loadManyAdsCacheFirst(
                count = 5,
                placement = AdsPlacement.FORECAST_BET_REPEAT,
            ).subscribeOn(Schedulers.io()),
            gamePlatformWidgetInteractor.loadWidgetGames().subscribeOn(Schedulers.io()),
        ) { allForecastsResponseData, nativeAds, repeatAds, _ ->
            nativeAdsList = nativeAds.circular()
            booksRatings = allForecastsResponseData.booksRatings
            repeatBetAdsList = repeatAds.circular()
            allForecastsResponseData
        }

    /**
     * A null or empty sportCode selects the football data request. Any other code is passed to the
     * non-football request. Both ask for 5 forecasts, 5 top odds and 5 bookmaker ratings.
     */
    private fun getCleanWithAdSource(sportCode: String?): Single<ForecastsResponseDataModel> =
        if (sportCode.isNullOrEmpty()) {
            forecastRepository.getAllFootballForecastDataWithAds(
                testId = utils.feedListType.toString(),
                offset = offset,
                limit = 5,
                topOddsCount = 5,
                bookmakerRatingCount = 5,
                withSports = LocaleUtils.isRussianLocale(),
            )
        } else {
            forecastRepository.getAllNonFootballForecastDataWithAds(
                limit = 5,
                topOddsCount = 5,
                bookmakerRatingCount = 5,
                sportCode = sportCode,
                withDescription = false,
                offset = offset,
                oddsCount = 3,
            )
        }

    /**
     * Same choice as getCleanWithAdSource, but the requests carry no bookmaker ratings.
     */
    private fun cleanLoadWithoutAd(sportCode: String?): Single<ForecastsResponseDataModel> =
        if (sportCode.isNullOrEmpty()) {
            forecastRepository.getAllFootballForecastDataWithoutAds(
                testId = utils.feedListType.toString(),
                offset = offset,
                limit = 5,
                topOddsCount = 5,
                withSports = LocaleUtils.isRussianLocale(),
            )
        } else {
            forecastRepository.getAllNonFootballForecastDataWithoutAds(
                limit = 5,
                topOddsCount = 5,
                sportCode = sportCode,
                withDescription = false,
                offset = offset,
                oddsCount = 3,
            )
        }

    /**
     * Loads teaser matches for a 48-hour window and stores the matches and their ad as side
     * effects.
     */
    private fun loadTeaserMatches(): Single<Pair<TeaserMatchesModel, AdsModel>> = teaserMatchesInteractor
        .loadTeaserMatches(
            page = 10,
            countOfPages = 0,
            offsetHours = 48,
        )
        .doOnSuccess { (teaserModel, teaserAdModel) ->
            teaserMatchesModel = teaserModel.copy(id = teaserMatchesModel.id)
            // A new teaser ad arrives, so the next checkIfNeedToTrackAd call passes it on again.
            teaserAdsModel = teaserAdModel
            teaserAdTrackedShown = false
        }
        .onErrorReturn {
            // A failure is logged and replaced by an empty teaser with an error ad, so the clean
            // load goes on without a teaser block.
            AppLogger.error(it)
            teaserAdsModel = AdsErrorModel()
            TeaserMatchesModel.createEmpty() to teaserAdsModel
        }

    /**
     * Assembles the screen list in a fixed order: teaser header, matches and ad, feed switcher,
     * sports and disclaimer, optional header, the given items, FirstLoadMoreItem, then popular
     * odds.
     */
    private fun createCleanLoadData(
        list: List<DisplayableItem>,
        withHeader: Boolean = false,
        withLoadMore: Boolean = true,
        withKindsOfSports: Boolean = true,
    ): List<DisplayableItem> {
        val resultList = mutableListOf<DisplayableItem>()
        // The teaser header and ad appear only together with a non-empty teaser block.
        if (teaserMatchesModel.teaserMatches.isNotEmpty()) {
            teaserMatchesModel.teaserHeader?.let { resultList.add(element = it) }
            resultList.add(element = teaserMatchesModel)
            if (teaserAdsModel !is AdsErrorModel) {
                resultList.add(element = TeaserAdsModel(adsModel = teaserAdsModel))
            }
        }
        resultList.add(element = forecastNavigationFeedModel)
        // The sports row and its disclaimer appear only when the interactor already holds kinds of
        // sports.
        val sportsNotEmpty = kindOfSportsInteractor.getKindsOfSportsModel().isNotEmpty()
        if (withKindsOfSports && sportsNotEmpty) {
            resultList.add(element = kindOfSportsInteractor.getKindsOfSportsModel())
            resultList.add(element = NewSportsBetsDisclaimerItem())
        }
        // The subscriptions feed shows the disclaimer without the sports row, but not while
        // placeholder items are shown.
        if (isSubscriptionsFeedSelected() && sportsNotEmpty && list.firstOrNull() !is ForecastProgressItem) {
            resultList.add(element = NewSportsBetsDisclaimerItem())
        }
        if (withHeader) {
            resultList.add(element = ForecastsHeaderItem())
        }
        resultList.addAll(elements = list)
        // Both the caller's flag and a pending next page are required. For example, a reload that
        // reports hasMore false never shows FirstLoadMoreItem.
        if (withLoadMore && hasMore) {
            resultList.add(element = FirstLoadMoreItem())
        }
        if (popularOddsData.isNotEmpty()) {
            resultList.addAll(elements = popularOddsData)
        }
        return resultList
    }

    /**
     * Stores a copy of the emitted list, so screenModel does not share the list instance it was
     * given.
     */
    private fun updateForecastsData(model: AllForecastsDataModel) {
        screenModel = model.copy(forecastsData = model.forecastsData.toList())
    }

    /**
     * Replaces only the list and keeps the other fields of the stored model.
     */
    private fun updateForecastsData(list: List<DisplayableItem>) {
        screenModel = screenModel.copy(forecastsData = list)
    }

    /**
     * Turns a clean-load response into the screen model. Popular odds and kinds of sports are
     * stored before the list is built, because createCleanLoadData reads them.
     */
    private fun handleCleanLoadData(
        model: ForecastsResponseDataModel,
        sportCode: String?,
    ): AllForecastsDataModel {
        hasMore = model.hasMoreForecasts
        // An empty response gives an empty forecast part here, unlike feed reloads, which show
        // EmptyItem.
        val data = if (model.forecasts.isEmpty()) {
            emptyList()
        } else {
            addAdsIfNeed(forecasts = model.forecasts)
        }
        handlePopularOdds(model.popularOdds)
        // A non-null sportCode from a link is handed on so the interactor can select that sport
        // among those just loaded.
        handleKindsOfSports(kindsOfSports = model.kindOfSports, sportCodeDeeplink = sportCode)
        return screenModel.copy(
            forecastsData = createCleanLoadData(
                list = data,
                withHeader = false,
                withLoadMore = true,
                withKindsOfSports = selectedFeedType != FeedType.SUBSCRIPTIONS,
            ),
            hasMoreForecasts = hasMore,
            error = null,
            loading = false,
            needShowRateApp = false,
            firstLoadMore = firstLoadMoreHandled,
            selectedFeedType = selectedFeedType,
            selectedSportCode = kindOfSportsInteractor.getSelectedKindOfSport().code,
        )
    }

    /**
     * Lets the helper place native ads, repeat-bet ads, bookmaker ratings and game ads among the
     * forecasts, using whatever lists are currently held.
     */
    private fun addAdsIfNeed(forecasts: List<ForecastModel>) =
        forecastsDataHelper.addAdsInForecastsIfNeed(
            forecasts = forecasts,
            nativeAdsList = nativeAdsList,
            betRepeatAdsList = repeatBetAdsList,
            booksRatings = booksRatings,
            gamesAds = gamePlatformWidgetInteractor.getWidgetGames(),
        )

    /**
     * An empty page shows EmptySubscriptionForecastsItem on the subscriptions feed and EmptyItem
     * otherwise. FirstLoadMoreItem is offered only before the first load-more and only when the
     * page is not empty.
     */
    private fun createAfterReloadFeedData(list: List<ForecastModel>): AllForecastsDataModel {
        val data = if (list.isEmpty() && isSubscriptionsFeedSelected()) {
            listOf(EmptySubscriptionForecastsItem())
        } else if (list.isEmpty()) {
            listOf(EmptyItem())
        } else {
            addAdsIfNeed(forecasts = list)
        }
        return screenModel.copy(
            forecastsData = createCleanLoadData(
                list = data,
                withHeader = false,
                withLoadMore = !firstLoadMoreHandled && list.isNotEmpty(),
                withKindsOfSports = !isSubscriptionsFeedSelected(),
            ),
            hasMoreForecasts = hasMore,
            selectedFeedType = selectedFeedType,
            firstLoadMore = firstLoadMoreHandled,
            loading = false,
            error = null,
            selectedSportCode = kindOfSportsInteractor.getSelectedKindOfSport().code,
        )
    }

    private fun isSubscriptionsFeedSelected() = selectedFeedType == FeedType.SUBSCRIPTIONS

    /**
     * Stores a header followed by the odds, or nothing when the list is empty, so the header never
     * appears on its own.
     */
    private fun handlePopularOdds(list: List<PopularOddsModelNew>) {
        popularOddsData = mutableListOf<DisplayableItem>().apply {
            if (list.isNotEmpty()) {
                add(element = PopularOddsHeaderItem())
                addAll(elements = list)
            }
        }
    }

    /**
     * Marks kinds of sports as loaded, so later links take the reload path, and passes the linked
     * code to the interactor.
     */
    private fun handleKindsOfSports(
        kindsOfSports: List<KindOfSportModel>,
        sportCodeDeeplink: String?,
    ) {
        if (kindsOfSportsLoaded.not()) {
            kindsOfSportsLoaded = true
        }
        kindOfSportsInteractor.handleKindsOfSportsModel(
            kinds = kindsOfSports,
            kindOfSportCode = sportCodeDeeplink,
        )
    }

    /**
     * Clean-load placeholder: one teaser loader and three forecast loaders, with no switcher or
     * sports row.
     */
    private fun getCleanLoadLoaderItems(): AllForecastsDataModel {
        val loadItems = mutableListOf<DisplayableItem>().apply {
            add(element = TeaserMatchesProgressItem())
            add(element = ForecastProgressItem())
            add(element = ForecastProgressItem())
            add(element = ForecastProgressItem())
        }
        return screenModel.copy(
            forecastsData = loadItems,
            hasMoreForecasts = true,
            error = null,
            needShowRateApp = false,
            loading = true,
            selectedFeedType = selectedFeedType,
            firstLoadMore = firstLoadMoreHandled,
        )
    }

    /**
     * A failed clean load clears the list and keeps the error for the screen.
     */
    private fun getCleanLoadErrorData(error: Throwable): AllForecastsDataModel = screenModel
        .copy(
            forecastsData = emptyList(),
            hasMoreForecasts = false,
            error = error,
            needShowRateApp = false,
            loading = false,
            firstLoadMore = firstLoadMoreHandled,
            selectedFeedType = screenModel.selectedFeedType,
        )

    /**
     * Reload placeholder: four forecast loaders inside the usual layout, built from the teaser,
     * switcher and popular odds already held, without FirstLoadMoreItem.
     */
    private fun getFeedTypeReloadProgressData(): AllForecastsDataModel = screenModel.copy(
        forecastsData = createCleanLoadData(
            list = listOf(
                ForecastProgressItem(),
                ForecastProgressItem(),
                ForecastProgressItem(),
                ForecastProgressItem(),
            ),
            withHeader = false,
            withLoadMore = false,
            withKindsOfSports = screenModel.selectedFeedType != FeedType.SUBSCRIPTIONS,
        ),
        hasMoreForecasts = true,
        error = null,
        needShowRateApp = false,
        loading = true,
        firstLoadMore = firstLoadMoreHandled,
    )

    /**
     * Shows ErrorItem in place of the forecasts while keeping the rest of the layout, and sets
     * hasMoreForecasts to false.
     */
    private fun getFeedTypeReloadErrorData(error: Throwable): AllForecastsDataModel {
        AppLogger.error(error)
        return screenModel.copy(
            forecastsData = createCleanLoadData(
                list = listOf(ErrorItem()),
                withHeader = false,
                withLoadMore = false,
                withKindsOfSports = screenModel.selectedFeedType != FeedType.SUBSCRIPTIONS,
            ),
            hasMoreForecasts = false,
            needShowRateApp = false,
            loading = false,
            firstLoadMore = firstLoadMoreHandled,
        )
    }

    /**
     * Signed-out subscriptions view: only NotAuthItem after the shared header parts, with no
     * sports row and no FirstLoadMoreItem.
     */
    private fun getNotAuthSubscriptionsData() = screenModel.copy(
        forecastsData = createCleanLoadData(
            list = listOf(element = NotAuthItem()),
            withHeader = false,
            withLoadMore = false,
            withKindsOfSports = false,
        ),
        hasMoreForecasts = hasMore,
        loading = false,
        selectedFeedType = selectedFeedType,
    )

    /**
     * With default arguments only paging state is cleared. A clean load also passes both flags,
     * returning to the ALL feed and to a copy of the football sport.
     */
    private fun resetData(
        resetKindOfSports: Boolean = false,
        resetFeedType: Boolean = false,
    ) {
        if (resetFeedType) {
            updateForecastNavigationFeedModel(selectedFeedType = FeedType.ALL)
        }
        if (resetKindOfSports) {
            updateKindOfSportsModel(kindOfSportsInteractor.getFootballKindOfSport().copy())
        }
        // Offset, cursor, hasMore and the first-load-more flag are always cleared together, so the
        // next request starts from the first page.
        offset = 0
        lastForecastId = null
        hasMore = true
        firstLoadMoreHandled = false
    }

}
