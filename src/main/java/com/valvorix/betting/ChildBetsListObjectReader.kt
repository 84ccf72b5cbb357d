/*
 * Builds a GamesQuery.List1 from the object the reader is on by handing the reader to
 * GamesQuery.List1.invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object ChildBetsListObjectReader : Function1<ResponseReader, GamesQuery.List1> {
  override fun invoke(reader: ResponseReader): GamesQuery.List1 = GamesQuery.List1.invoke(reader)
}
