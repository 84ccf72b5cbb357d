/*
 * Holds the state of the all-forecasts feed, adding paging, loading, feed type and sport code to
 * the shared forecast fields.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * selectedSportCode has no default and must always be passed. The base constructor does not store
 * its arguments, so every read goes through this class's own overriding properties.
 */
data class AllForecastsDataModel(
    override val forecastsData: List<DisplayableItem> = emptyList(),
    val hasMoreForecasts: Boolean = false,
    override val error: Throwable? = null,
    val loading: Boolean = false,
    override val betAds: AdsModel? = null,
    override val needShowRateApp: Boolean = false,
    val firstLoadMore: Boolean = true,
    val selectedFeedType: FeedType = FeedType.ALL,
    val selectedSportCode: String
) : BaseForecastsDataModel(
    forecastsData = forecastsData,
    hasMoreForecasts = hasMoreForecasts,
    error = error,
    loading = loading,
    betAds = betAds
)
