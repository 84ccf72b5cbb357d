/*
 * Singleton Function1 forwarding a ResponseReader to Sport's companion invoke; SportListItemReader
 * uses it for each element.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.Sport

internal object SportReader : Function1<ResponseReader, Sport> {
    override fun invoke(reader: ResponseReader): Sport = Sport.Companion.invoke(reader)
}
