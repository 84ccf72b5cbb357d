/*
 * Builds a GamesQuery.PageInfo1 from the object the reader is on, with GamesQuery.PageInfo1.invoke
 * doing all the field reading.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object BetsPageInfoReader : Function1<ResponseReader, GamesQuery.PageInfo1> {
  override fun invoke(reader: ResponseReader): GamesQuery.PageInfo1 =
      GamesQuery.PageInfo1.invoke(reader)
}
