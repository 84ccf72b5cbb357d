/*
 * Reads one element of a response list as a GamesQuery.List1, passing that element's object to
 * ChildBetsListObjectReader to fill its fields.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object ChildBetsListItemReader : Function1<ResponseReader.ListItemReader, GamesQuery.List1> {
  override fun invoke(reader: ResponseReader.ListItemReader): GamesQuery.List1 =
      reader.readObject<GamesQuery.List1>(ChildBetsListObjectReader)
}
