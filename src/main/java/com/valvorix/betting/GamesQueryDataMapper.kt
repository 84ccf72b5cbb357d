/*
 * Turns the top-level response into GamesQuery.Data for the Apollo runtime, which calls map with
 * the response reader.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GamesQueryDataMapper : ResponseFieldMapper<GamesQuery.Data> {
  /**
   * The reader is passed on unchanged, and GamesQuery.Data.invoke does all the parsing.
   */
  public override fun map(responseReader: ResponseReader): GamesQuery.Data =
      GamesQuery.Data.invoke(responseReader)
}
