/*
 * Source and storage contract for daily prizes: fetched prize lists, the current prize day, an
 * availability flag and the last day prizes were opened.
 */
package com.valvorix.betting.daily_prizes.domain.repository

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel

import io.reactivex.Single

import kotlin.Pair

interface DailyPrizeRepository {

    fun getLastOpenPrizesDay(): Int

    fun setLastOpenPrizesDay()

    fun getPrizesList(): Single<List<SponsorDailyPrizeModel>>

    fun getPrizesListCashFirst(): Single<Pair<List<SponsorDailyPrizeModel>, Int>>

    fun getPrizesCurrentDay(): Int

    fun isDailyPrizesAvailable(): Boolean
}
