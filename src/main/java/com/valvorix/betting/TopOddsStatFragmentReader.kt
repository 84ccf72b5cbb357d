/*
 * Wraps TopOddsStatFragment.invoke as a Function1 that builds the fragment from a ResponseReader.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.TopOddsStatFragment

class TopOddsStatFragmentReader : Function1<ResponseReader, TopOddsStatFragment> {
  override operator fun invoke(reader: ResponseReader): TopOddsStatFragment =
      TopOddsStatFragment.invoke(reader)
}
