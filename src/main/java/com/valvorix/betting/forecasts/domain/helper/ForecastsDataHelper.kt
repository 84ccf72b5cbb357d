package com.valvorix.betting.forecasts.domain.helper

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import com.valvorix.betting.repository.TopBooksRepository
import com.valvorix.betting.utils.CircularList
import io.reactivex.Maybe
import io.reactivex.Single

interface ForecastsDataHelper {

    /**
     * The result is nullable, so callers must handle getting no id back.
     */
    fun getLastForecastId(forecasts: List<Any>): String?

    fun complaint(
        forecastId: String,
        objectClass: ComplaintObjectClass,
        complaintType: ComplaintType,
        currentItems: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>>

    /**
     * Like the other methods that take currentItems, this returns a Maybe, which can complete with
     * no list at all.
     */
    fun checkForUpdates(
        updatedForecast: ForecastModel,
        currentItems: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>>

    fun removeForecastDescription(
        forecast: ForecastModel,
        currentItems: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>>

    /**
     * The result pairs the updated item list with the state of the placed bet.
     */
    fun placeBet(
        ratioId: String,
        ratio: Int,
        sum: Float,
        unit: String,
        bkId: String?,
        currentItems: List<DisplayableItem>,
        isLive: Boolean
    ): Single<Pair<List<DisplayableItem>, PlacedBetStateModel>>

    fun getUpdatedDataWithBooks(
        notification: BookUpdateNotification,
        books: List<BookmakerModel>,
        currentItems: List<DisplayableItem>
    ): Maybe<Pair<List<DisplayableItem>, List<BookmakerModel>>>

    fun loadBetAdIfNeed(): Maybe<AdsModel>
    fun needLoadWithAd(ads: CircularList<out AdsModel>, items: List<DisplayableItem>): Boolean
    fun needLoadWithAd(
        ads: CircularList<out AdsModel>,
        books: List<BookmakerModel>,
        nativeAds: CircularList<out AdsModel>,
        items: List<DisplayableItem>
    ): Boolean
    fun needLoadWithAd(ads: CircularList<out AdsModel>, nativeAds: CircularList<out AdsModel>): Boolean
    fun isShowAds(): Single<Boolean>
    /**
     * nativeAdItems defaults to empty, so callers without native ad rows can leave it out.
     */
    fun addAdsInForecastsIfNeed(
        forecasts: List<ForecastModel>,
        ads: CircularList<out AdsModel>,
        nativeAds: CircularList<out AdsModel>,
        books: List<BookmakerModel>,
        nativeAdItems: List<DisplayableItem> = emptyList()
    ): List<DisplayableItem>
    /**
     * isRemoveAds defaults to false.
     */
    fun addNativeAdsIfNeed(
        items: List<DisplayableItem>,
        ads: CircularList<out AdsModel>,
        isRemoveAds: Boolean = false
    ): List<DisplayableItem>
    fun addBooksRatingsInData(
        items: List<DisplayableItem>,
        ratings: List<BookmakerModel>
    ): List<DisplayableItem>
    /**
     * The Single itself is nullable, so callers must handle getting no request at all.
     */
    fun getBookRatingsData(
        bookmakers: List<BookmakerModel>,
        repository: TopBooksRepository
    ): Single<List<BookmakerModel>>?

    fun addGamesAdsInForecastsIfNeed(
        forecasts: List<DisplayableItem>,
        gamesAds: List<DisplayableItem>
    ): List<DisplayableItem>
}
