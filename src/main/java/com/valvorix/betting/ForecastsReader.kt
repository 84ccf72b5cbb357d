/*
 * Singleton Function1 that forwards a ResponseReader to the Forecasts companion invoke, usable
 * wherever a reader lambda is expected.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.Forecasts

internal object ForecastsReader : Function1<ResponseReader, Forecasts> {
    override fun invoke(reader: ResponseReader): Forecasts = Forecasts.Companion.invoke(reader)
}
