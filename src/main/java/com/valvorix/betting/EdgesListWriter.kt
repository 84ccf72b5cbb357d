/*
 * Writes an Edge list item by item, emitting each element's marshaller as one object item.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EdgesListWriter : Function2<List<AllNonFootballForecastsDataWithAdsAndSportsQuery.Edge?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(`item`: List<AllNonFootballForecastsDataWithAdsAndSportsQuery.Edge?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items at all, while a null element passes a null marshaller
        // through to writeObject.
        item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
