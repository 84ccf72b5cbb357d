/*
 * Lists the recommendation content types, each constant carrying the raw string used in GraphQL.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class RecommendationContentType(
  override val rawValue: String
) : EnumValue {
  POST("POST"),

  UNKNOWN__("UNKNOWN__");

  companion object
}
