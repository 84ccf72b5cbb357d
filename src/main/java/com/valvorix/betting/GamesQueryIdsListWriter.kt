/*
 * Writes a list of strings as the items of a GraphQL list input value.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.valvorix.betting.type.CustomType

class GamesQueryIdsListWriter(private val `value`: List<String>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          // Each string is written as a CustomType.ID scalar, in list order, and an empty list
          // writes no items.
          `value`.forEach { listItemWriter.writeCustom(CustomType.ID, it) }
  }
}
