package com.valvorix.betting.forecasts.domain.interactor.all

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.model.AllForecastsDataModel
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface AllForecastsInteractor {

    /**
     * Every data stream here emits a nullable model, so subscribers must handle null values.
     */
    fun getMoreForecasts(): Flowable<AllForecastsDataModel?>

    fun reloadSelectedFeed(): Flowable<AllForecastsDataModel?>

    fun cleanDataLoad(feed: String): Flowable<AllForecastsDataModel?>

    fun kindOfSportSelected(kindOfSportModel: KindOfSportModel?): Flowable<AllForecastsDataModel?>

    fun feedTypeSelected(feedType: FeedType): Flowable<AllForecastsDataModel?>

    fun complaint(
        notificationText: String,
        complaintObjectClass: ComplaintObjectClass,
        complaintType: ComplaintType
    ): Maybe<List<DisplayableItem>?>

    fun checkForUpdates(updatedForecast: ForecastModel): Maybe<List<DisplayableItem>?>

    fun removeForecastDescription(forecast: ForecastModel): Maybe<List<DisplayableItem>?>

    /**
     * ratioId and bookId may be null here, while ForecastsDataHelper.placeBet requires non-null
     * ids.
     */
    fun placeBet(
        ratioId: String?,
        ratio: Int,
        sum: Float,
        unit: String,
        bookId: String?,
        isLive: Boolean
    ): Single<AllForecastsDataModel?>

    fun bookDataChanged(notification: BookUpdateNotification): Maybe<AllForecastsDataModel?>

    /**
     * Both the Single and its Boolean value are nullable.
     */
    fun isShowAds(): Single<Boolean?>

    fun loadBetAdIfNeed(): Maybe<AdsModel?>

    fun checkIfNeedToTrackAd(ad: AdsModel?): Maybe<AdsModel?>

    fun setForecastsSportFromLink(query: String): Flowable<AllForecastsDataModel?>
}
