/*
 * Declares the contract for a forecast list keyed by an odd id. cleanDataLoad starts a fresh load
 * and loadMore pages on from it, both as Flowable streams of ForecastsDataModel. In-place edits
 * return Maybe lists of displayable items that may complete without a value. Unlike the match
 * contract, it has no parent expand or collapse and no ad tracking call.
 */
package com.valvorix.betting.forecasts.domain.interactor.odd

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.model.ForecastsDataModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface OddForecastsInteractor {
    fun loadBetAdIfNeed() : Maybe<AdsModel>

    fun isShowAds() : Single<Boolean>

    fun checkForUpdates(updatedForecast: ForecastModel) : Maybe<List<DisplayableItem>>

    fun removeForecastDescription(forecast: ForecastModel) : Maybe<List<DisplayableItem>>

    fun cleanDataLoad(oddId : String) : Flowable<ForecastsDataModel>

    fun loadMore() : Flowable<ForecastsDataModel>

    fun bookDataChanged(notification: BookUpdateNotification) : Maybe<List<DisplayableItem>>

    fun placeBet(
        oddsId: String,
        variant: Int,
        value: Float,
        description: String,
        sign: String?,
        isLive: Boolean
    ) : Single<ForecastsDataModel>

    fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) : Maybe<List<DisplayableItem>>
}
