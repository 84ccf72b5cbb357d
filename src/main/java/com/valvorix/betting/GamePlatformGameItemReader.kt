/*
 * Reads one element of a response list as a GamesQuery.Game, passing that element's object to
 * GamePlatformGameObjectReader to fill its fields.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object GamePlatformGameItemReader : Function1<ResponseReader.ListItemReader, GamesQuery.Game> {
  override fun invoke(reader: ResponseReader.ListItemReader): GamesQuery.Game =
      reader.readObject<GamesQuery.Game>(GamePlatformGameObjectReader)
}
