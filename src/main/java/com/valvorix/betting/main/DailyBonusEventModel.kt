package com.valvorix.betting.main

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel

/**
 * Carries the prize list and current day, with value equality from being a data class.
 */
data class DailyBonusEventModel(
    val list: List<SponsorDailyPrizeModel>,
    val currentDay: Int
) : NotificationsEvents()
