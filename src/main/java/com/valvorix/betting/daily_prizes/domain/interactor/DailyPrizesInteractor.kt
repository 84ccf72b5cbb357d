/*
 * Contract for fetching daily sponsor prizes as RxJava Singles, plus a synchronous lookup that
 * turns a requested day into one that can be shown.
 */
package com.valvorix.betting.daily_prizes.domain.interactor

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel

import io.reactivex.Single

import kotlin.Pair

interface DailyPrizesInteractor {

    fun getDailyPrizes(): Single<List<SponsorDailyPrizeModel>>

    fun getPrizeCurrentDay(day: Int): Int

    fun getPrizesListCashFirst(): Single<Pair<List<SponsorDailyPrizeModel>, Int>>
}
