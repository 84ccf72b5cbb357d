/*
 * Enumerates favorite target kinds for GraphQL, with each rawValue matching its constant's name
 * exactly.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class UserFavoriteType(override val rawValue: String) : EnumValue {
  MATCH("MATCH"),
  TEAM("TEAM"),
  TOURNAMENT("TOURNAMENT"),
  USER("USER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object
}
