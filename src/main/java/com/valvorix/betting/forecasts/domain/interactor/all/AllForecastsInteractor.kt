/*
 * Declares the entry points of the all-forecasts screen. Loading, paging and filtering return a
 * Flowable of AllForecastsDataModel, while actions on single items return a Maybe or a Single.
 * Unlike the matching ForecastsDataHelper methods, none of these take the current screen list as a
 * parameter.
 */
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

    fun getMoreForecasts(): Flowable<AllForecastsDataModel>

    fun reloadSelectedFeed(): Flowable<AllForecastsDataModel>

    fun cleanDataLoad(sportCode: String?): Flowable<AllForecastsDataModel>

    fun kindOfSportSelected(kindOfSportModel: KindOfSportModel): Flowable<AllForecastsDataModel>

    fun feedTypeSelected(feedType: FeedType): Flowable<AllForecastsDataModel>

    fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ): Maybe<List<DisplayableItem>>

    fun checkForUpdates(forecast: ForecastModel): Maybe<List<DisplayableItem>>

    fun removeForecastDescription(forecast: ForecastModel): Maybe<List<DisplayableItem>>

    /**
     * The parameters differ from ForecastsDataHelper.placeBet: amount is a Float here and an Int
     * there, and this method takes a typeId and a needAd flag where that one takes a rate and a
     * note.
     */
    fun placeBet(
        oddsId: String,
        typeId: Int,
        amount: Float,
        description: String,
        forecastGameId: String?,
        needAd: Boolean
    ): Single<AllForecastsDataModel>

    fun bookDataChanged(notification: BookUpdateNotification): Maybe<AllForecastsDataModel>

    fun isShowAds(): Single<Boolean>

    fun loadBetAdIfNeed(): Maybe<AdsModel>

    fun checkIfNeedToTrackAd(adsModel: AdsModel): Maybe<AdsModel>

    fun setForecastsSportFromLink(sportFeedCode: String): Flowable<AllForecastsDataModel>
}
