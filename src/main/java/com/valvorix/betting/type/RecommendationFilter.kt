/*
 * Wraps a list of content types as a GraphQL input object; the marshaller writes them, while
 * equality and hashing depend on the list alone.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class RecommendationFilter(
  val contentTypes: List<RecommendationContentType>
) : InputType {
  /**
   * Writes each type's rawValue, not its enum name, in list order under contentTypes.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeList("contentTypes") { listItemWriter ->
      contentTypes.forEach { value ->
        listItemWriter.writeString(value.rawValue)
      }
    }
  }

  /**
   * Two filters match only when their lists hold equal types in the same order, so [POST, POST]
   * differs from [POST].
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RecommendationFilter) {
      return false
    }
    return this.contentTypes == other.contentTypes
  }

  override fun hashCode(): Int = contentTypes.hashCode()

  override fun toString(): String = "RecommendationFilter(contentTypes=$contentTypes)"
}
