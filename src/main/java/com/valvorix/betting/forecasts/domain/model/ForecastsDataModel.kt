/*
 * Holds the state of a forecast feed. With all defaults it has an empty list, no error, no ad, no
 * rate-app prompt, no loading and no further pages.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import java.util.Collections

/**
 * As a data class, equality and copy cover all six fields.
 */
data class ForecastsDataModel(
    override val forecastsData: List<DisplayableItem> = Collections.emptyList(),
    val hasMoreForecasts: Boolean = false,
    override val error: Throwable? = null,
    val loading: Boolean = false,
    override val betAds: AdsModel? = null,
    override val needShowRateApp: Boolean = false
) : BaseForecastsDataModel(
    forecastsData = forecastsData,
    hasMoreForecasts = hasMoreForecasts,
    error = error,
    loading = loading,
    betAds = betAds
)
