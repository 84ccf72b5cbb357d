/*
 * Wraps KindOfSportShort.invoke as a Function1, so a ResponseReader is turned into that fragment.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.KindOfSportShort

class KindOfSportShortReader : Function1<ResponseReader, KindOfSportShort> {
  override operator fun invoke(reader: ResponseReader): KindOfSportShort =
      KindOfSportShort.invoke(reader)
}
