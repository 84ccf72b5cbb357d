/*
 * Declares the operations the forecast screens use to rebuild their item lists. Most take the list
 * currently shown and return a new one, wrapped in an RxJava Maybe or Single when the work is
 * asynchronous, or as a plain list when it is not. Other members decide whether ads should be
 * fetched, and splice ads, bookmaker ratings and game rows into a forecast list. Only the contract
 * is declared here, so insertion order and any rule on duplicates belong to the implementing
 * class.
 */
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
     * Takes an untyped list, so callers can pass mixed rows, and the signature allows a null
     * result.
     */
    fun getLastForecastId(forecastsData: List<Any>): String?

    fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType,
        currentScreenData: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>>

    /**
     * Like the other methods that take currentScreenData, this returns a Maybe, which can complete with
     * no list at all.
     */
    fun checkForUpdates(
        updatedForecast: ForecastModel,
        currentScreenData: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>>

    fun removeForecastDescription(
        removeDescForecast: ForecastModel,
        currentScreenData: List<DisplayableItem>
    ): Maybe<List<DisplayableItem>>

    /**
     * The result pairs the updated item list with the state of the placed bet.
     */
    fun placeBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String,
        note: String?,
        currentScreenData: List<DisplayableItem>,
        repeatBetMode: Boolean
    ): Single<Pair<List<DisplayableItem>, PlacedBetStateModel>>

    /**
     * Besides the new item list, the result carries a bookmaker list, so the caller can update
     * both from one notification.
     */
    fun getUpdatedDataWithBooks(
        notification: BookUpdateNotification,
        booksRatings: List<BookmakerModel>,
        currentScreenData: List<DisplayableItem>
    ): Maybe<Pair<List<DisplayableItem>, List<BookmakerModel>>>

    fun loadBetAdIfNeed(): Maybe<AdsModel>
    /**
     * Three overloads answer whether ads must be loaded, each from a different mix of ad rings,
     * bookmaker ratings and game rows, and each returns a plain Boolean rather than a stream.
     */
    fun needLoadWithAd(nativeAdsList: CircularList<out AdsModel>, games: List<DisplayableItem>): Boolean
    fun needLoadWithAd(
        nativeAdsList: CircularList<out AdsModel>,
        booksRatings: List<BookmakerModel>,
        repeatBetAdsList: CircularList<out AdsModel>,
        games: List<DisplayableItem>
    ): Boolean
    fun needLoadWithAd(nativeAdsList: CircularList<out AdsModel>, repeatBetAdsList: CircularList<out AdsModel>): Boolean
    fun isShowAds(): Single<Boolean>
    /**
     * gamesAds defaults to empty, so callers without game widget rows can leave it out.
     */
    fun addAdsInForecastsIfNeed(
        forecasts: List<ForecastModel>,
        nativeAdsList: CircularList<out AdsModel>,
        betRepeatAdsList: CircularList<out AdsModel>,
        booksRatings: List<BookmakerModel>,
        gamesAds: List<DisplayableItem> = emptyList()
    ): List<DisplayableItem>
    /**
     * isProfileForecasts defaults to false.
     */
    fun addNativeAdsIfNeed(
        forecastsData: List<DisplayableItem>,
        adsList: CircularList<out AdsModel>,
        isProfileForecasts: Boolean = false
    ): List<DisplayableItem>
    fun addBooksRatingsInData(
        forecastsData: List<DisplayableItem>,
        booksRatingsModels: List<BookmakerModel>
    ): List<DisplayableItem>
    /**
     * Takes the repository as a parameter rather than holding one, and returns the ratings
     * asynchronously.
     */
    fun getBookRatingsData(
        booksRatingsData: List<BookmakerModel>,
        booksRatingsRepository: TopBooksRepository
    ): Single<List<BookmakerModel>>

    fun addGamesAdsInForecastsIfNeed(
        forecastsData: List<DisplayableItem>,
        gamesAds: List<DisplayableItem>
    ): List<DisplayableItem>
}
