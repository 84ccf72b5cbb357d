/*
 * Singleton Function1 forwarding a ResponseReader to PopularOdd's companion invoke;
 * PopularOddListItemReader applies it to each list element.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.PopularOdd

internal object PopularOddReader : Function1<ResponseReader, PopularOdd> {
    override fun invoke(reader: ResponseReader): PopularOdd = PopularOdd.Companion.invoke(reader)
}
