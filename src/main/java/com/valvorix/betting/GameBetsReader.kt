/*
 * Builds a GamesQuery.Bets from the object the reader is on by handing the reader to
 * GamesQuery.Bets.invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object GameBetsReader : Function1<ResponseReader, GamesQuery.Bets> {
  override fun invoke(reader: ResponseReader): GamesQuery.Bets = GamesQuery.Bets.invoke(reader)
}
