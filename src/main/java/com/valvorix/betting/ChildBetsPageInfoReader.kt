/*
 * Builds a GamesQuery.PageInfo from the object the reader is on, with GamesQuery.PageInfo.invoke
 * doing all the field reading.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object ChildBetsPageInfoReader : Function1<ResponseReader, GamesQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): GamesQuery.PageInfo = GamesQuery.PageInfo.invoke(reader)
}
