/*
 * Holds one forecast list state: the items, a more-pages flag, an error, loading and ads.
 * forecastsData, hasMoreForecasts, error, loading and betAds are passed to the base constructor,
 * while firstLoadMoreHandled stays here and needShowRateApp is only overridden. Only loading and
 * firstLoadMoreHandled have no defaults.
 */
package com.valvorix.betting.forecasts.domain.model.item

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.forecasts.domain.model.BaseForecastsDataModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class MatchForecastsDataModel(
    override val forecastsData: List<DisplayableItem> = listOf(),
    val hasMoreForecasts: Boolean = false,
    override val error: Throwable? = null,
    val loading: Boolean,
    override val betAds: AdsModel? = null,
    override val needShowRateApp: Boolean = false,
    val firstLoadMoreHandled: Boolean,
) : BaseForecastsDataModel(
    forecastsData = forecastsData,
    hasMoreForecasts = hasMoreForecasts,
    error = error,
    loading = loading,
    betAds = betAds
)
