/*
 * Writes a Sport list by emitting each element's marshaller as an object item.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SportsListWriter : Function2<List<AllNonFootballForecastsDataWithAdsAndSportsQuery.Sport?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(`item`: List<AllNonFootballForecastsDataWithAdsAndSportsQuery.Sport?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, while a null element passes a null marshaller through to
        // writeObject.
        item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
