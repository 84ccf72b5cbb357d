/*
 * Implements the odd forecast list as a stateful interactor. cleanDataLoad resets paging, stores
 * the odd id and fetches the first page of 20 forecasts, sometimes together with native ads,
 * repeat-bet ads and bookmaker ratings. loadMore fetches further pages of 20 and merges them with
 * what is already shown. Every path writes its result into currentScreenData, and the edit methods
 * hand that list to ForecastsDataHelper and replace it with the helper's answer. cleanDataLoad
 * must be called before loadMore, because loadMore reads the odd id it stores.
 */
package com.valvorix.betting.forecasts.domain.interactor.odd

import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.helper.ForecastsDataHelper
import com.valvorix.betting.forecasts.domain.model.ForecastsDataModel
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.repository.TopBooksRepository
import com.valvorix.betting.utils.CircularList
import com.valvorix.betting.utils.circular
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class OddForecastsInteractorImpl(
    private val forecastsDataHelper: ForecastsDataHelper,
    private val forecastRepository: ForecastRepository,
    private val adsRepository: AdsRepository,
    private val utils: PreferenceUtils,
    private val booksRatingsRepository: TopBooksRepository
) : OddForecastsInteractor {

    /**
     * Set only in cleanDataLoad; reading it earlier throws inside loadMore's deferred request, and
     * that error then becomes the load-more error model.
     */
    private lateinit var currentOddId: String
    /**
     * Offset for the next page request: a clean load leaves it at 20 and each loadMore adds 20,
     * giving 0, then 20, then 40.
     */
    private var offset = 0
    /**
     * Last emitted screen state; every edit method works on its forecastsData, so it must be
     * refreshed after each emission.
     */
    private var currentScreenData = ForecastsDataModel()
    private var booksRatingsData : List<BookmakerModel> = emptyList()
    /**
     * The ad lists and ratings are not cleared by resetData, so a later clean load passes the
     * previous lists to needLoadWithAd and reuses them if ads are not reloaded.
     */
    private var nativeAdsList : CircularList<AdsModel> = CircularList.emptyList()
    private var repeatBetAdsList: CircularList<AdsModel> = CircularList.emptyList()
    private var hasMore = true

    override fun cleanDataLoad(oddId: String): Flowable<ForecastsDataModel> {
        resetData()
        currentOddId = oddId
        // Built inside fromCallable, so the ad-need check runs at subscription time rather than
        // when cleanDataLoad is called.
        return Single.fromCallable { forecastsDataHelper.needLoadWithAd(
            nativeAdsList,
            repeatBetAdsList)
        }
            .flatMap { needLoadWithAds ->
                if(needLoadWithAds) getForecastsWithAds()
                else getForecastsWithoutAds()
            }
            .map { handleCleanLoadDataResult(it) }
            .toFlowable()
            .startWith(getFullLoaderData())
            .onErrorReturn {
                AppLogger.error(it)
                hasMore = false
                getFullErrorData(it)
            }
            .doOnNext { updateCurrentScreenData(it) }
    }

    /**
     * Emits the current list plus a LoadMoreItem, then the merged list; on failure it keeps the
     * current items minus Progress ones and attaches the error, leaving hasMore and offset
     * unchanged.
     */
    override fun loadMore(): Flowable<ForecastsDataModel> =
        getForecastsWithoutAds()
            .map { handleLoadMoreDataResult(it) }
            .toFlowable()
            .startWith(getLoadMoreLoaderData())
            .onErrorReturn {
                AppLogger.error(it)
                getLoadMoreErrorData(it)
            }
            .doOnNext { updateCurrentScreenData(it) }

    override fun bookDataChanged(notification: BookUpdateNotification): Maybe<List<DisplayableItem>> =
        forecastsDataHelper.getUpdatedDataWithBooks(
            notification = notification,
            booksRatings = booksRatingsData,
            currentScreenData = currentScreenData.forecastsData
        )
            .map {
                // The helper pairs the new item list with updated ratings; the ratings are kept
                // for later ad insertion.
                booksRatingsData = it.second
                it.first
            }
            .doOnSuccess { updateCurrentScreenData(it) }

    override fun checkForUpdates(updatedForecast: ForecastModel): Maybe<List<DisplayableItem>> =
        forecastsDataHelper.checkForUpdates(updatedForecast, currentScreenData.forecastsData)
            .doOnSuccess { updateCurrentScreenData(it) }

    override fun removeForecastDescription(forecast: ForecastModel): Maybe<List<DisplayableItem>> =
        forecastsDataHelper.removeForecastDescription(forecast, currentScreenData.forecastsData)
            .doOnSuccess { updateCurrentScreenData(it) }

    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ): Maybe<List<DisplayableItem>> =
        forecastsDataHelper.complaint(objectId, objectClass, type, currentScreenData.forecastsData)
            .doOnSuccess { updateCurrentScreenData(it) }

    override fun placeBet(
        oddsId: String,
        variant: Int,
        value: Float,
        description: String,
        sign: String?,
        isLive: Boolean
    ): Single<ForecastsDataModel> {
        return forecastsDataHelper.placeBet(
            oddsId,
            variant,
            value,
            description,
            sign,
            currentScreenData.forecastsData,
            isLive
        ).map {
            val data = it.first
            val placeBetModel = it.second
            // Only the list is stored, so the betAds and needShowRateApp values in the returned
            // model are not kept in currentScreenData.
            updateCurrentScreenData(data)
            getBetPlacedData(placeBetModel.adsModel, data, placeBetModel.needShowRateApp)
        }
            .onErrorReturn {
                AppLogger.error(it)
                val errorData = getPlaceBetErrorData(it)
                // Unlike the success path, the whole error model, error included, becomes the
                // current state.
                updateCurrentScreenData(errorData)
                errorData
            }
    }

    override fun loadBetAdIfNeed(): Maybe<AdsModel> = forecastsDataHelper.loadBetAdIfNeed()

    override fun isShowAds(): Single<Boolean> = forecastsDataHelper.isShowAds()

    /**
     * Runs the page request, two ad loads of up to 5 each and the ratings fetch in parallel on the
     * io scheduler; zip fails if any one source fails, so an ad error also fails the clean load.
     */
    private fun getForecastsWithAds() : Single<List<ForecastModel>>  =
        getTestId().flatMap { testId ->
        Single.zip(
            forecastRepository
                .getFootballForecastListNeural(
                    testId = testId,
                    oddId = currentOddId,
                    offset = offset,
                    limit = 20
                )
                .subscribeOn(Schedulers.io()),
            adsRepository.loadManyAdsCacheFirst(5, AdsPlacement.COMMENTS_FORECAST_LIST_NATIVE)
                .subscribeOn(Schedulers.io()),
            adsRepository.loadManyAdsCacheFirst(5, AdsPlacement.FORECAST_BET_REPEAT)
                .subscribeOn(Schedulers.io()),
            getBooksRatingsData().subscribeOn(Schedulers.io()),
            { allForecasts, nativeAds, repeatBetAds, booksRatingsList ->
                nativeAdsList = nativeAds.circular()
                repeatBetAdsList = repeatBetAds.circular()
                // Each rating is copied, so the stored entries are separate objects from those in
                // the fetched list.
                booksRatingsData = booksRatingsList.map { it.copy() }
                allForecasts
            }
        )
    }

    private fun handleCleanLoadDataResult(list: List<ForecastModel>): ForecastsDataModel {
        // A full page of 20 means more may exist: 13 items gives hasMore false, and an empty page
        // shows a single EmptyItem.
        hasMore = list.size == 20
        offset = 20
        return if (list.isEmpty()) ForecastsDataModel(listOf(EmptyItem()), hasMore, null, false)
        else ForecastsDataModel(addAdsIfNeed(list), hasMore, null, false)
    }

    private fun handleLoadMoreDataResult(list : List<ForecastModel>) : ForecastsDataModel {
        hasMore = list.size == 20
        offset += 20
        // Keeping only forecasts discards previously inserted non-forecast items, so ads are laid
        // out afresh across the old and new forecasts together.
        val previousForecasts = currentScreenData.forecastsData.filterIsInstance<ForecastModel>()
        val newData = addAdsIfNeed(previousForecasts + list)
        return ForecastsDataModel(
            forecastsData = newData,
            hasMoreForecasts = hasMore,
            error = null,
            loading = false
        )
    }

    private fun addAdsIfNeed(list: List<ForecastModel>) : List<DisplayableItem> =
    forecastsDataHelper
        .addAdsInForecastsIfNeed(
            forecasts = list,
            nativeAdsList = nativeAdsList,
            betRepeatAdsList = repeatBetAdsList,
            booksRatings = booksRatingsData
        )

    /**
     * Called after onErrorReturn has set hasMore to false, so a failed clean load reports no more
     * pages.
     */
    private fun getFullErrorData(e: Throwable) =
        ForecastsDataModel(listOf(ErrorItem()), hasMore, e, false)

    /**
     * loading is true only for this full-screen loader; the load-more loader keeps it false.
     */
    private fun getFullLoaderData() =
        ForecastsDataModel(
            listOf(ForecastProgressItem(), ForecastProgressItem(), ForecastProgressItem()),
            hasMore,
            loading = true
        )

    private fun getLoadMoreErrorData(e: Throwable): ForecastsDataModel = currentScreenData.copy(
        forecastsData = currentScreenData.forecastsData.filter { it !is Progress },
        error = e,
        loading = false
    )


    private fun getLoadMoreLoaderData(): ForecastsDataModel = currentScreenData.copy(
        forecastsData = currentScreenData.forecastsData + LoadMoreItem(),
        error = null,
        loading = false
    )

    private fun getBetPlacedData(model: AdsModel, list: List<DisplayableItem>, needShowRateApp: Boolean): ForecastsDataModel = currentScreenData.copy(
        forecastsData = list,
        error = null,
        loading = false,
        betAds = model,
        needShowRateApp = needShowRateApp
    )

    private fun getPlaceBetErrorData(e: Throwable): ForecastsDataModel = currentScreenData.copy(
        forecastsData = currentScreenData.forecastsData,
        error = e,
        loading = false
    )

    /**
     * Reads offset and currentOddId when subscribed, after resetData or handleLoadMoreDataResult
     * has set them.
     */
    private fun getForecastsWithoutAds() = getTestId().flatMap { testId ->
        forecastRepository.getFootballForecastListNeural(
            testId = testId,
            oddId = currentOddId,
            offset = offset,
            limit = 20
        )
    }


    /**
     * Reads feedListType as a string inside fromCallable, so the preference is read again for each
     * request.
     */
    private fun getTestId() = Single.fromCallable {
        "${utils.feedListType}"
    }

    private fun updateCurrentScreenData(model: ForecastsDataModel) {
        // toList stores a separate list, so later changes to a mutable list passed in do not alter
        // the stored state.
        currentScreenData = model.copy(forecastsData = model.forecastsData.toList())
    }

    private fun updateCurrentScreenData(list: List<DisplayableItem>) {
        currentScreenData = currentScreenData.copy(forecastsData =  list.toList())
    }

    private fun getBooksRatingsData(): Single<List<BookmakerModel>> =
        forecastsDataHelper.getBookRatingsData(booksRatingsData, booksRatingsRepository)

    /**
     * Clears paging only; currentScreenData, the ad lists and the ratings stay as they were.
     */
    private fun resetData() {
        offset = 0
        hasMore = true
    }
}
