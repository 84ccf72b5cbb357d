/*
 * Builds the Data result of AllNonFootballForecastsDataWithAdsAndSportsQuery from an Apollo
 * ResponseReader by passing it to Data.invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<AllNonFootballForecastsDataWithAdsAndSportsQuery.Data> {
  override fun map(responseReader: ResponseReader): AllNonFootballForecastsDataWithAdsAndSportsQuery.Data =
      AllNonFootballForecastsDataWithAdsAndSportsQuery.Data.invoke(responseReader)
}
