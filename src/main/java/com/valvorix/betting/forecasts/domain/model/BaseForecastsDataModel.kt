/*
 * Defines the forecast list, error, ad and rate-app fields that every forecast feed state must
 * provide.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import java.util.Collections

/**
 * The constructor parameters are not kept as properties, so each subclass must override the four
 * abstract values itself.
 */
abstract class BaseForecastsDataModel(

    forecastsData: List<DisplayableItem> = Collections.emptyList(),
    hasMoreForecasts: Boolean = false,
    loading: Boolean = false,
    error: Throwable? = null,
    betAds: AdsModel? = null,
    needShowRateApp: Boolean = false,
) {

    abstract val forecastsData: List<DisplayableItem>
    abstract val error: Throwable?
    abstract val betAds: AdsModel?
    abstract val needShowRateApp: Boolean
}
