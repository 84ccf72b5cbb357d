package com.valvorix.betting.main

import com.valvorix.betting.model.ForecastModel

/**
 * The user's settled bets to recap.
 */
data class BetResultsEventModel(
    val models: List<ForecastModel>
) : NotificationsEvents()
