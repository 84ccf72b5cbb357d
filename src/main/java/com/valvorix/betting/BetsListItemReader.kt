/*
 * Reads one element of a response list as a GamesQuery.List, passing that element's object to
 * BetsListObjectReader to fill its fields.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object BetsListItemReader : Function1<ResponseReader.ListItemReader, GamesQuery.List> {
    override fun invoke(reader: ResponseReader.ListItemReader): GamesQuery.List =
        reader.readObject<GamesQuery.List>(BetsListObjectReader)
}
