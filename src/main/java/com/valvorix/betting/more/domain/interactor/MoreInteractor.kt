/*
 * Contract for the More screen's data: a streamed load of the whole screen model, and the prize
 * list paired with the prize day for a clicked day.
 */
package com.valvorix.betting.more.domain.interactor

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.more.domain.model.MoreDataModel
import io.reactivex.Flowable
import io.reactivex.Single

interface MoreInteractor {
    fun firstDataLoad(): Flowable<MoreDataModel>

    fun getPrizeListWithCurrentPrizeDay(clickedDay: Int): Single<Pair<List<SponsorDailyPrizeModel>, Int>>
}
