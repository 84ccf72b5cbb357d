/*
 * Builds and keeps the screen state for one user's forecast feed, as a sequence of
 * ForecastsDataModel snapshots. cleanDataLoad starts a fresh load: it picks a football or
 * sport-specific source, with or without ads, and emits a skeleton loader and then either data or
 * an error. loadMore and kindOfSportSelected fetch further pages, using the lastForecastId cursor
 * for football and the running offset for other sports. Models emitted by loads, bets and in-place
 * edits are stored in currentScreenData, and later edits read that snapshot and write back to it.
 * cleanDataLoad must be subscribed first, because it is the only place that sets currentUserId.
 */
package com.valvorix.betting.forecasts.domain.interactor.user

import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.helper.ForecastsDataHelper
import com.valvorix.betting.forecasts.domain.model.EmptyUserForecastsItem
import com.valvorix.betting.forecasts.domain.model.ForecastsDataModel
import com.valvorix.betting.forecasts.domain.model.ForecastsResponseDataModel
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.game_platform.domain.interactor.widget.GamePlatformWidgetInteractor
import com.valvorix.betting.kinds_of_sports.domain.interactor.KindOfSportsInteractor
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.utils.CircularList
import com.valvorix.betting.utils.circular
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * Holds paging, ad and bookmaker state between calls, so one instance serves one feed screen at a
 * time.
 */
class UserForecastsInteractorImpl(
    private val forecastsDataHelper: ForecastsDataHelper,
    private val forecastRepository: ForecastRepository,
    private val adsRepository: AdsRepository,
    private val kindOfSportsInteractor: KindOfSportsInteractor,
    private val gamePlatformWidgetInteractor: GamePlatformWidgetInteractor,
    private val utils: PreferenceUtils,
) : UserForecastsInteractor {

    /**
     * Assigned only inside cleanDataLoad's flatMap. loadMore and kindOfSportSelected read it while
     * building their request at call time, so calling either before a clean load has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUserId: String

    //Forecasts params
    private var lastForecastId: String? = null
    /**
     * Number of forecasts loaded so far, used only by sport-specific paging. For example, a clean
     * load of 20 sets it to 20, and a later page of 20 raises it to 40.
     */
    private var offset: Int = 0
    /**
     * Filter flag sent with every request. It comes from preferences on a clean load, or from
     * setForecastsFiltred.
     */
    private var withDescription: Boolean = false
    /**
     * String form of the preference feed list type, passed only to football clean loads.
     */
    private var currentSmartFeedId: String = ""

    //Ads params
    private var nativeAdsList: CircularList<AdsModel> = CircularList.emptyList()

    //Bookies
    private var booksRatings: List<BookmakerModel> = Collections.emptyList()

    //Data
    private var currentScreenData: ForecastsDataModel = ForecastsDataModel()
    /**
     * Drives hasMoreForecasts in emitted models. A clean load takes it from the server flag, page
     * loads take it from the page-size rule, and a failed clean or sport reload sets it to false.
     */
    private var hasMore: Boolean = true


    /**
     * Emits the loader model first, then one data or error model. Errors never terminate the
     * stream; they become a model with an empty list.
     */
    override fun cleanDataLoad(
        userId: String,
        sportId: String?
    ): Flowable<ForecastsDataModel> {
        // fromCallable defers the preference reads until subscription, so each subscription sees
        // current settings.
        return Single.fromCallable {
            Triple(
                utils.isUserForecastListFiltered(),
                forecastsDataHelper.needLoadWithAd(nativeAdsList, gamePlatformWidgetInteractor.getWidgetGames()),
                utils.getFeedListType().toString()
            )
        }.flatMap { (withDescription, needLoadWithAd, smartFeedId) ->
            this.currentUserId = userId
            // These fields and currentUserId must be set before getCleanLoadSource, because the
            // source builders read them when they create the repository call.
            this.withDescription = withDescription
            this.currentSmartFeedId = smartFeedId
            getCleanLoadSource(needLoadWithAd, sportId)
        }.toFlowable().map { forecastsDataModel ->
            handleKindsOfSports(forecastsDataModel.kindOfSports, sportId)
            // Runs after handleKindsOfSports because createForecastsData reads the kinds-of-sports
            // model that call has just updated.
            handleCleanLoad(forecastsDataModel)
        }
            .onErrorReturn {
                AppLogger.error(it)
                // A failed clean load leaves nothing to page from, so further loadMore requests
                // are marked as unavailable.
                hasMore = false
                return@onErrorReturn getFullErrorData(it)
            }
            .startWith(getFullLoaderData())
            .doOnSubscribe { resetData() }
            .doOnNext(::updateCurrentScreenData)
    }

    /**
     * getLoadMoreDataWithProgress is built when this method is called, from the snapshot at that
     * moment. Because it is stored via doOnNext, an error model is derived from the list that
     * already carries the appended LoadMoreItem. Unlike a clean load, hasMore is left as it was on
     * error.
     */
    override fun loadMore(): Flowable<ForecastsDataModel> {
        return getLoadMoreOrReloadFeedSource()
            .map(::handleLoadMoreForecasts)
            .toFlowable()
            .startWith(getLoadMoreDataWithProgress())
            .onErrorReturn {
                AppLogger.error(it)
                return@onErrorReturn getLoadMoreErrorData(it)
            }
            .doOnNext(::updateCurrentScreenData)
    }

    /**
     * The selection update and the paging reset happen at call time, not on subscription. The
     * source built next therefore requests the first page, with a null cursor and offset 0.
     */
    override fun kindOfSportSelected(kindOfSportModel: KindOfSportModel): Flowable<ForecastsDataModel> {
        updateKindOfSportsModel(kindOfSportModel = kindOfSportModel)
        resetData()
        return getLoadMoreOrReloadFeedSource()
            .map(::handleReloadFeedData)
            .toFlowable()
            .startWith(getFeedTypeReloadProgressData())
            .onErrorReturn {
                AppLogger.error(it)
                hasMore = false
                return@onErrorReturn getKindOfSportReloadErrorData(it)
            }
            .doOnNext(::updateCurrentScreenData)
    }

    override fun getSelectedKindOfSport(): KindOfSportModel = kindOfSportsInteractor.getSelectedKindOfSport()

    /**
     * The helper returns the updated items paired with new bookmaker ratings. The ratings are
     * cached so that later pages and rebuilt lists insert the current ratings.
     */
    override fun bookDataChanged(notification: BookUpdateNotification): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper.getUpdatedDataWithBooks(
            notification = notification,
            booksRatings = booksRatings,
            currentScreenData = currentScreenData.forecastsData
        ).map { resultPair ->
            booksRatings = resultPair.second
            return@map resultPair.first
        }.doOnSuccess(::updateCurrentScreenData)
    }

    /**
     * Emits only when the helper produces a changed list, which then replaces the list in the
     * snapshot.
     */
    override fun removeForecastDescription(forecast: ForecastModel): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper.removeForecastDescription(
            removeDescForecast = forecast,
            currentScreenData = currentScreenData.forecastsData
        ).doOnSuccess(::updateCurrentScreenData)
    }

    /**
     * Same pattern as removeForecastDescription: the helper works on the current list, and any
     * result is written back.
     */
    override fun checkForUpdates(updatedForecast: ForecastModel): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper.checkForUpdates(
            updatedForecast = updatedForecast,
            currentScreenData = currentScreenData.forecastsData
        ).doOnSuccess(::updateCurrentScreenData)
    }

    /**
     * On success, the model carries the helper's new list, its bet ad and its rate-app flag. On
     * failure, it keeps the current list and attaches the error, so the stream still succeeds.
     */
    override fun placeBet(
        oddsId: String,
        amount: Int,
        coefficient: Float,
        description: String,
        bonusId: String?,
        lastBet: Boolean
    ): Single<ForecastsDataModel> {
        // The parameter names differ from the helper's: coefficient is passed as rate, bonusId as
        // note, and lastBet as repeatBetMode.
        return forecastsDataHelper.placeBet(
            oddsId = oddsId,
            amount = amount,
            rate = coefficient,
            description = description,
            note = bonusId,
            currentScreenData = currentScreenData.forecastsData,
            repeatBetMode = lastBet
        ).map { resultPair ->
            resultPair.let {
                getBetPlacedData(
                    adsModel = resultPair.second.adsModel,
                    forecastData = resultPair.first,
                    showRateDialog = resultPair.second.needShowRateApp
                )
            }
        }.onErrorReturn { error ->
            AppLogger.error(error)
            return@onErrorReturn getPlaceBetErrorData(error)
        }.doOnSuccess(this::updateCurrentScreenData)
    }

    override fun loadBetAdIfNeed(): Maybe<AdsModel> {
        return forecastsDataHelper.loadBetAdIfNeed()
    }

    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ): Maybe<List<DisplayableItem>> {
        return forecastsDataHelper.complaint(
            objectId = objectId,
            objectClass = objectClass,
            type = type,
            currentScreenData = currentScreenData.forecastsData
        ).doOnSuccess(this::updateCurrentScreenData)
    }

    /**
     * The field changes at once, before the returned Completable is subscribed. It only affects
     * requests built afterwards.
     */
    override fun setForecastsFiltred(withDescription: Boolean): Completable {
        this.withDescription = withDescription
        return forecastRepository.setForecastsFiltred(isFiltered = withDescription)
    }

    override fun isShowAds(): Single<Boolean> {
        return forecastsDataHelper.isShowAds()
    }

    /**
     * needLoadWithAd comes from forecastsDataHelper.needLoadWithAd, evaluated against the current
     * ad list and widget games.
     */
    private fun getCleanLoadSource(needLoadWithAd: Boolean, sportId: String?) =
        if (needLoadWithAd) {
            cleanLoadWithAdd(sportId)
        } else {
            cleanLoadWithoutAd(sportId)
        }

    /**
     * Runs the forecast request, five cached-first native ads and the widget games in parallel on
     * the io scheduler, and waits for all three. If any one fails, the zip fails and cleanDataLoad
     * emits its error model. The games result is discarded here; later code reads games through
     * getWidgetGames.
     */
    private fun cleanLoadWithAdd(sportId: String?): Single<ForecastsResponseDataModel> {
        return Single.zip(
            getCleanLoadWithAdsSource(sportId)
                .subscribeOn(Schedulers.io()),
            adsRepository.loadManyAdsCacheFirst(
                count = 5,
                placement = AdsPlacement.COMMENTS_FORECAST_LIST_NATIVE
            ).subscribeOn(Schedulers.io()),
            gamePlatformWidgetInteractor.loadWidgetGames()
                .subscribeOn(Schedulers.io())
        ) { forecastsData, adsList, _ ->
            nativeAdsList = adsList.circular()
            // The ads are stored as a circular list, so getNext keeps cycling through them however
            // many slots the feed has.
            return@zip forecastsData
        }
    }

    private fun getCleanLoadWithAdsSource(sportId: String?): Single<ForecastsResponseDataModel> {
        // A null or empty sportId selects the football endpoint. That endpoint also takes the
        // smart feed id, and requests sports only when LocaleUtils reports a Russian locale.
        return if (sportId.isNullOrEmpty()) {
            forecastRepository
                .getFootballUserForecastsDataWithAds(
                    bookmakerRatingCount = 5,
                    userId = currentUserId,
                    withDescription = withDescription,
                    limit = LIMIT_LIST_ITEMS,
                    smartFeedId = currentSmartFeedId,
                    withSports = LocaleUtils.isRussianLocale()
                )
        } else {
            // Any other sportId goes to the sport-specific endpoint, which takes the sport id and
            // three odds per forecast instead of a feed id.
            forecastRepository
                .getNonFootballUserForecastsDataWithAds(
                    userId = currentUserId,
                    bookmakerRatingCount = 5,
                    withDescription = withDescription,
                    limit = LIMIT_LIST_ITEMS,
                    sportId = sportId,
                    oddsCount = 3
                )
        }
    }

    private fun cleanLoadWithoutAd(sportId: String?): Single<ForecastsResponseDataModel> {
        // Same football or sport-specific split as the ad variant, without bookmaker ratings.
        return if (sportId.isNullOrEmpty()) {
            forecastRepository
                .getFootballUserForecastDataWithoutAds(
                    currentUserId,
                    withDescription,
                    LIMIT_LIST_ITEMS,
                    currentSmartFeedId,
                    withSports = LocaleUtils.isRussianLocale()
                )
        } else {
            forecastRepository.getNonFootballUserForecastDataWithoutAds(
                userId = currentUserId,
                withDescription = withDescription,
                limit = LIMIT_LIST_ITEMS,
                oddsCount = 3,
                sportId = sportId
            )
        }
    }

    /**
     * The branch follows the selected kind of sport's football flag, not the sportId given to
     * cleanDataLoad. Football pages by cursor; other sports page by offset.
     */
    private fun getLoadMoreOrReloadFeedSource(): Single<List<ForecastModel>> =
        if (getSelectedKindOfSport().football) {
            forecastRepository
                .getFootballForecastList(
                    userIds = listOf(currentUserId),
                    withDescription = withDescription,
                    after = lastForecastId,
                )
        } else {
            forecastRepository
                .getNonFootballForecastList(
                    sportId = kindOfSportsInteractor.getSelectedKindOfSport().id,
                    userId = currentUserId,
                    withDescription = withDescription,
                    offset = offset,
                    oddsCount = 3
                )
        }.map { forecasts ->
            hasMore = forecasts.size == LIMIT_LIST_ITEMS
            // A full page of LIMIT_LIST_ITEMS means more may exist, so 20 results keep hasMore
            // true and 13 set it false. The cursor and offset then move past this page.
            lastForecastId = forecastsDataHelper.getLastForecastId(forecasts)
            offset += forecasts.size
            return@map forecasts
        }

    /**
     * Unlike page loads, hasMore here comes from the server's flag, and offset is set to the page
     * size rather than added to. Bookmaker ratings are replaced with the freshly loaded ones.
     */
    private fun handleCleanLoad(forecastsData: ForecastsResponseDataModel): ForecastsDataModel {
        this.hasMore = forecastsData.hasMoreForecasts
        lastForecastId = forecastsDataHelper.getLastForecastId(forecastsData.forecasts)
        offset = forecastsData.forecasts.size
        booksRatings = forecastsData.booksRatings
        return currentScreenData.copy(
            forecastsData = createForecastsData(forecastsData.forecasts),
            hasMoreForecasts = hasMore,
            error = null,
            loading = false
        )
    }

    /**
     * The list starts with the sports selector and disclaimer whenever kinds of sports exist. An
     * empty result then gets one native ad, if any are loaded, and an empty-state item; otherwise
     * the forecasts are added with ads mixed in.
     */
    private fun createForecastsData(forecasts: List<ForecastModel>): MutableList<DisplayableItem> {
        val forecastsData: MutableList<DisplayableItem> = mutableListOf()
        val kindsOfSportsModel = kindOfSportsInteractor.getKindsOfSportsModel()
        if (kindsOfSportsModel.isNotEmpty()) {
            forecastsData.add(kindsOfSportsModel)
            forecastsData.add(NewSportsBetsDisclaimerItem())
        }

        if (forecasts.isEmpty() && !nativeAdsList.isEmpty()) {
            // getNext moves the circular list on, so the next insertion uses a different ad.
            forecastsData.add(nativeAdsList.getNext())
            val filteredUserForecastList = utils.isUserForecastListFiltered()
            // selfForecasts is true when the viewed user id equals the user id stored in
            // preferences.
            val isCurrentUsers = currentUserId == utils.getUserId()
            forecastsData.add(
                EmptyUserForecastsItem(
                    withAction = filteredUserForecastList,
                    selfForecasts = isCurrentUsers
                )
            )
        } else if (forecasts.isEmpty()) {
            val filteredUserForecastList = utils.isUserForecastListFiltered()
            val isCurrentUsers = currentUserId == utils.getUserId()
            forecastsData.add(
                EmptyUserForecastsItem(
                    withAction = filteredUserForecastList,
                    selfForecasts = isCurrentUsers
                )
            )
        } else {
            forecastsData.addAll(addAdsIfNeed(forecasts))
        }
        return forecastsData
    }

    /**
     * Repeat-bet ads are never mixed into this feed, so an empty circular list is always passed.
     */
    private fun addAdsIfNeed(forecasts: List<ForecastModel>): List<DisplayableItem> {
        return forecastsDataHelper.addAdsInForecastsIfNeed(
            forecasts = forecasts,
            nativeAdsList = nativeAdsList,
            betRepeatAdsList = CircularList.emptyList(),
            booksRatings = booksRatings,
            gamesAds = gamePlatformWidgetInteractor.getWidgetGames()
        )
    }

    private fun handleKindsOfSports(
        kindsOfSports: List<KindOfSportModel>,
        newlyAddedKindOfSport: String?
    ) {
        kindOfSportsInteractor.handleKindsOfSportsModel(kindsOfSports, newlyAddedKindOfSport)
    }


    /**
     * Removes the first Progress item and appends the new page. Book ratings, game ads and native
     * ads are then applied by the helpers across the whole combined list, not just the new page.
     */
    private fun handleLoadMoreForecasts(newForecasts: List<ForecastModel>): ForecastsDataModel {
        val currentData = currentScreenData.forecastsData.toMutableList()
        val progressIndex = currentData.indexOfFirst { it is Progress }.takeIf { it != -1 }
        progressIndex?.let { currentData.removeAt(it) }
        val forecastsData = currentData +
                newForecasts
        val bookRatingData = forecastsDataHelper.addBooksRatingsInData(
            forecastsData = forecastsData,
            booksRatingsModels = booksRatings
        )
        val gameAds = forecastsDataHelper.addGamesAdsInForecastsIfNeed(
            forecastsData = bookRatingData,
            gamesAds = gamePlatformWidgetInteractor.getWidgetGames()
        )
        val data = forecastsDataHelper.addNativeAdsIfNeed(
            forecastsData = gameAds,
            adsList = nativeAdsList
        )
        return currentScreenData.copy(
            forecastsData = data,
            hasMoreForecasts = hasMore,
            error = null,
            loading = false,
            needShowRateApp = false
        )
    }

    /**
     * Drops the last Progress item, if any, keeps the rest of the list and attaches the error.
     * hasMore stays as it was, so the user can retry.
     */
    private fun getLoadMoreErrorData(error: Throwable): ForecastsDataModel {
        val errorScreenData = currentScreenData.forecastsData.toMutableList()
        val progressIndex =
            errorScreenData.indexOfLast { it is Progress }
                .takeIf { it != -1 }
        progressIndex?.let {
            errorScreenData.removeAt(index = it)
        }
        return currentScreenData.copy(
            forecastsData = errorScreenData,
            hasMoreForecasts = hasMore,
            error = error,
            loading = false
        )
    }

    /**
     * toList copies the list, so later changes to the emitted model's mutable list cannot alter
     * the stored snapshot.
     */
    private fun updateCurrentScreenData(forecastsDataModel: ForecastsDataModel) {
        currentScreenData = forecastsDataModel.copy(forecastsData = forecastsDataModel.forecastsData.toList())
    }

    /**
     * Used by edit calls that return only items; the other snapshot fields are kept.
     */
    private fun updateCurrentScreenData(data: List<DisplayableItem>) {
        currentScreenData = currentScreenData.copy(forecastsData = data)
    }

    /**
     * Rebuilds the whole list as a clean load would. hasMore comes from the page-size rule, and
     * the bookmaker ratings are those cached earlier.
     */
    private fun handleReloadFeedData(forecasts: List<ForecastModel>): ForecastsDataModel {
        val forecastsData = createForecastsData(forecasts)
        return currentScreenData.copy(
            forecastsData = forecastsData,
            hasMoreForecasts = hasMore,
            error = null,
            loading = false
        )
    }

    /**
     * Clears the list entirely. hasMore has already been set to false by the caller.
     */
    private fun getFullErrorData(throwable: Throwable): ForecastsDataModel {
        return currentScreenData.copy(
            forecastsData = emptyList(),
            hasMoreForecasts = hasMore,
            error = throwable,
            loading = false
        )
    }

    /**
     * Three skeleton items stand in for the whole list during a clean load.
     */
    private fun getFullLoaderData(): ForecastsDataModel {
        return currentScreenData.copy(
            forecastsData = listOf(
                ForecastProgressItem(),
                ForecastProgressItem(),
                ForecastProgressItem()
            ),
            hasMoreForecasts = hasMore,
            error = null,
            loading = true

        )
    }

    /**
     * Keeps the sports selector and disclaimer visible above the skeleton items while a new sport
     * loads. hasMoreForecasts is forced to true until the result arrives.
     */
    private fun getFeedTypeReloadProgressData(): ForecastsDataModel {
        val data = currentScreenData
        val feedTypeReloadProgressList = mutableListOf<DisplayableItem>()
        val kindsOfSportsModel = kindOfSportsInteractor.getKindsOfSportsModel()
        if (kindsOfSportsModel.isNotEmpty()) {
            feedTypeReloadProgressList.add(kindsOfSportsModel)
            feedTypeReloadProgressList.add(NewSportsBetsDisclaimerItem())
        }
        feedTypeReloadProgressList.apply {
            add(ForecastProgressItem())
            add(ForecastProgressItem())
            add(ForecastProgressItem())
        }
        return data.copy(
            forecastsData = feedTypeReloadProgressList,
            hasMoreForecasts = true,
            error = null,
            loading = true,
            needShowRateApp = false
        )
    }

    /**
     * Keeps the sports selector so the user can pick another sport, and shows one ErrorItem in
     * place of the forecasts.
     */
    private fun getKindOfSportReloadErrorData(throwable: Throwable): ForecastsDataModel {
        val sportModel = kindOfSportsInteractor.getKindsOfSportsModel()
        val data = currentScreenData

        val errorScreenData = mutableListOf<DisplayableItem>()
        if (sportModel.isNotEmpty()) {
            errorScreenData.add(sportModel)
            errorScreenData.add(NewSportsBetsDisclaimerItem())
        }
        errorScreenData.add(ErrorItem())

        return data.copy(
            forecastsData = errorScreenData,
            hasMoreForecasts = false,
            error = throwable,
            loading = false,
            needShowRateApp = false
        )
    }

    /**
     * Appends a LoadMoreItem after the current items and marks the model as loading.
     */
    private fun getLoadMoreDataWithProgress(): ForecastsDataModel {
        val data = currentScreenData
        val loadMoreData =
            data.forecastsData.plus(LoadMoreItem())
        return data.copy(
            forecastsData = loadMoreData,
            hasMoreForecasts = hasMore,
            error = null,
            loading = true
        )
    }

    /**
     * The only builder that sets betAds; its rate-app flag comes from the bet result.
     */
    private fun getBetPlacedData(
        adsModel: AdsModel?,
        forecastData: List<DisplayableItem>,
        showRateDialog: Boolean,
    ): ForecastsDataModel {
        return currentScreenData.copy(
            forecastsData = forecastData,
            hasMoreForecasts = hasMore,
            error = null,
            loading = false,
            betAds = adsModel,
            needShowRateApp = showRateDialog
        )
    }

    /**
     * Leaves the list and hasMoreForecasts as they are and adds only the error.
     */
    private fun getPlaceBetErrorData(error: Throwable): ForecastsDataModel {
        val data = currentScreenData
        return data.copy(
            forecastsData = data.forecastsData,
            hasMoreForecasts = data.hasMoreForecasts,
            loading = false,
            error = error
        )
    }

    /**
     * Resets only the paging state. The snapshot, ads and bookmaker ratings survive until a load
     * replaces them.
     */
    private fun resetData() {
        lastForecastId = null
        hasMore = true
        offset = 0
    }

    private fun updateKindOfSportsModel(kindOfSportModel: KindOfSportModel) {
        kindOfSportsInteractor.updateKindOfSportsModel(kindOfSportModel)
    }

    /**
     * LIMIT_LIST_ITEMS is both the limit sent on clean loads and the threshold that page loads
     * compare against to decide hasMore.
     */
    private companion object {
        // Page size of the forecasts feed
        private const val LIMIT_LIST_ITEMS = 20
    }

}
