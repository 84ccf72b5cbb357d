/*
 * Builds a GameBetsWithoutChildFragment from the object the reader is on, with
 * GameBetsWithoutChildFragment.invoke doing all the field reading.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.GameBetsWithoutChildFragment

object ListGameBetsWithoutChildFragmentReader : Function1<ResponseReader, GameBetsWithoutChildFragment> {
  override fun invoke(reader: ResponseReader): GameBetsWithoutChildFragment =
      GameBetsWithoutChildFragment.invoke(reader)
}
