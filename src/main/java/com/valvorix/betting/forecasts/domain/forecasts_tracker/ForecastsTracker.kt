/*
 * Contract for reporting each shown forecast ID once, batching them for analytics and flushing
 * unreported ones.
 */
package com.valvorix.betting.forecasts.domain.forecasts_tracker

import kotlinx.coroutines.flow.Flow

interface ForecastsTracker {

    suspend fun forecastShown(forecastID: String)

    fun getForecastsBeforeDestroy(): List<String>

    fun cleanForecasts()

    fun subscribeToForecastShownAnalytics(): Flow<List<String>>
}
