/*
 * Builds a GamesQuery.ChildBets from the object the reader is on by handing the reader to
 * GamesQuery.ChildBets.invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object ListChildBetsReader : Function1<ResponseReader, GamesQuery.ChildBets> {
  override fun invoke(reader: ResponseReader): GamesQuery.ChildBets = GamesQuery.ChildBets.invoke(reader)
}
