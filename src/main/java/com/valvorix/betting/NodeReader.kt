/*
 * Singleton Function1 forwarding a ResponseReader to Node's companion invoke, with no parsing
 * logic of its own.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.Node

internal object NodeReader : Function1<ResponseReader, Node> {
    override fun invoke(reader: ResponseReader): Node = Node.Companion.invoke(reader)
}
