/*
 * Serializes a PopularOdd list by writing each element's marshaller as one object item.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PopularOddsListWriter : Function2<List<AllNonFootballForecastsDataWithAdsAndSportsQuery.PopularOdd>?,
    ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        `item`: List<AllNonFootballForecastsDataWithAdsAndSportsQuery.PopularOdd>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // The element type is non-null here, so marshaller is called directly without a safe call;
        // a null list writes nothing.
        item?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}
