/*
 * Builds a GamesQuery.Game from the object the reader is on by handing the reader to
 * GamesQuery.Game.invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object GamePlatformGameObjectReader : Function1<ResponseReader, GamesQuery.Game> {
  override fun invoke(reader: ResponseReader): GamesQuery.Game = GamesQuery.Game.invoke(reader)
}
