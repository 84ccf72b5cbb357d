/*
 * Declares the contract for a per-user forecast feed as RxJava streams: loading and paging
 * forecasts, switching the sport, complaints, bet ads, item refreshes and placing bets. Feed loads
 * and bets emit ForecastsDataModel values. Per-item operations return the reworked item list as a
 * Maybe, which may complete without a value.
 */
package com.valvorix.betting.forecasts.domain.interactor.user

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.model.ForecastsDataModel
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface UserForecastsInteractor {
    fun cleanDataLoad(userId: String, sportId: String?): Flowable<ForecastsDataModel>
    /**
     * loadMore and getSelectedKindOfSport take no arguments. Any user, sport or page they use must
     * therefore come from state an implementation keeps from earlier calls such as cleanDataLoad
     * or kindOfSportSelected.
     */
    fun loadMore(): Flowable<ForecastsDataModel>
    fun kindOfSportSelected(kindOfSport: KindOfSportModel): Flowable<ForecastsDataModel>
    fun getSelectedKindOfSport(): KindOfSportModel
    fun complaint(
        complaintTargetId: String,
        targetClassName: ComplaintObjectClass,
        complaintType: ComplaintType
    ): Maybe<List<DisplayableItem>>

    fun setForecastsFiltred(setNeedReloadngUserData: Boolean): Completable
    fun loadBetAdIfNeed(): Maybe<AdsModel>
    fun checkForUpdates(forecast: ForecastModel): Maybe<List<DisplayableItem>>
    fun removeForecastDescription(forecast: ForecastModel): Maybe<List<DisplayableItem>>
    fun bookDataChanged(bookUpdate: BookUpdateNotification): Maybe<List<DisplayableItem>>
    fun placeBet(
        forecastId: String,
        bookieId: Int,
        betCoef: Float,
        kindOfSportCode: String,
        tournamentId: String?,
        isSurebet: Boolean
    ): Single<ForecastsDataModel>

    fun isShowAds():Single<Boolean>
}
