/*
 * Reads one Sport list element by opening it as a nested object and letting SportReader parse its
 * fields.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.Sport

internal object SportListItemReader : Function1<ResponseReader.ListItemReader, Sport> {
    override fun invoke(reader: ResponseReader.ListItemReader): Sport = reader.readObject(SportReader)
}
