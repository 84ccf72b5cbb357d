/*
 * Enumerates user action kinds, each rawValue being its GraphQL string.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class UserActionType(override val rawValue: String) : EnumValue {
  VIEW("VIEW"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object
}
