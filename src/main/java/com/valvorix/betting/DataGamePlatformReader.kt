/*
 * Builds a GamesQuery.GamePlatform from the object the reader is on, with
 * GamesQuery.GamePlatform.invoke doing all the field reading.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object DataGamePlatformReader : Function1<ResponseReader, GamesQuery.GamePlatform> {
  override fun invoke(reader: ResponseReader): GamesQuery.GamePlatform =
      GamesQuery.GamePlatform.invoke(reader)
}
