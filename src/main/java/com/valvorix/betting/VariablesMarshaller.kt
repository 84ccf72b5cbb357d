/*
 * Writes the variables of one AllNonFootballForecastsDataWithAdsAndSportsQuery into an Apollo
 * InputFieldWriter. topOddsInput, booksFilter, first and oddsCount are always written. sportCode
 * and offset are written only when their input is defined, so an undefined one leaves its key out
 * entirely.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.valvorix.betting.type.CustomType

class VariablesMarshaller(
  private val query: AllNonFootballForecastsDataWithAdsAndSportsQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeObject("topOddsInput", query.topOddsInput.marshaller())
    writer.writeObject("booksFilter", query.booksFilter.marshaller())
    // If sportCode is defined but its value is null, writeList gets null, so an explicit null is
    // sent instead of an omitted key. Each list item is written as CustomType.ID.
    if (query.sportCode.defined) {
      writer.writeList(
          "sportCode", query.sportCode.value?.let { sportCode ->
              InputFieldWriter.ListWriter { listItemWriter ->
            sportCode.forEach { it -> listItemWriter.writeCustom(CustomType.ID, it) }
          } })
    }
    writer.writeInt("first", query.first)
    if (query.offset.defined) {
      writer.writeInt("offset", query.offset.value)
    }
    writer.writeInt("oddsCount", query.oddsCount)
  }
}
