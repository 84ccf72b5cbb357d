/*
 * Reads one Edge list element by opening it as a nested object and handing that object's reader to
 * EdgeReader for its fields.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.Edge

internal object EdgeListItemReader : Function1<ResponseReader.ListItemReader, Edge> {
    override fun invoke(reader: ResponseReader.ListItemReader): Edge = reader.readObject(EdgeReader)
}
