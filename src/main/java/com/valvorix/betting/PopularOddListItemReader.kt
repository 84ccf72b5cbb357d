/*
 * Reads one PopularOdd list element as a nested object, handing that object's reader to
 * PopularOddReader for field parsing.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.PopularOdd

internal object PopularOddListItemReader : Function1<ResponseReader.ListItemReader, PopularOdd> {
    override fun invoke(reader: ResponseReader.ListItemReader): PopularOdd = reader.readObject(PopularOddReader)
}
