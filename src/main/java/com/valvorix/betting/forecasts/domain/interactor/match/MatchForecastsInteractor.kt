/*
 * Declares the reactive contract for a match-level forecast list. A combined initial load and a
 * paged loadMore both stream MatchForecastsDataModel values. Local edits return the item list to
 * display: update checks, description removal, book changes, complaints, and parent expand or
 * collapse. Ad checks are separate calls, and placing a bet answers with a whole data model.
 */
package com.valvorix.betting.forecasts.domain.interactor.match

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.model.item.MatchForecastsDataModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.ForecastParentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface MatchForecastsInteractor {
    fun loadBetAdIfNeed() : Maybe<AdsModel>

    fun isShowAds() : Single<Boolean>

    /**
     * The edit methods that return Maybe can complete without a list, so callers must handle that
     * as well as success and error; expandParent and collapseParent use Single instead.
     */
    fun checkForUpdates(updatedForecast: ForecastModel) : Maybe<List<DisplayableItem>>

    fun removeForecastDescription(forecast: ForecastModel) : Maybe<List<DisplayableItem>>

    fun getMatchForecastListDataCombined(matchId : String,  selfParentModelTitle: String, allParentModelTitle: String, isNonFootball :Boolean) : Flowable<MatchForecastsDataModel>

    fun loadMore() : Flowable<MatchForecastsDataModel>

    fun bookDataChanged(notification: BookUpdateNotification) : Maybe<List<DisplayableItem>>

    fun expandParent(parent: ForecastParentModel) : Single<List<DisplayableItem>>

    fun collapseParent(parent: ForecastParentModel) : Single<List<DisplayableItem>>

    fun placeBet(
        oddsId: String,
        variant: Int,
        value: Float,
        description: String,
        sign: String?,
        isLive: Boolean
    ) : Single<MatchForecastsDataModel>

    fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) : Maybe<List<DisplayableItem>>

    fun checkIfNeedToTrackAd(ad: AdsModel) : Maybe<AdsModel>
}
