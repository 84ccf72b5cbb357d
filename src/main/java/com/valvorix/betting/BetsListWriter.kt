/*
 * Serializes a list of GamesQuery.List values by writing each element as one object through that
 * element's own marshaller.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseWriter

object BetsListWriter : Function2<List<GamesQuery.List>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GamesQuery.List>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and an empty list writes none either.
    list?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
