/*
 * Singleton Function1 forwarding a ResponseReader to Edge's companion invoke; EdgeListItemReader
 * uses it for each list element.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.Edge

internal object EdgeReader : Function1<ResponseReader, Edge> {
    override fun invoke(reader: ResponseReader): Edge = Edge.Companion.invoke(reader)
}
