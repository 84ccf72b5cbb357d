package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Enumerates rating kinds, each rawValue equal to its constant's name.
 */
enum class UserRatingType(override val rawValue: String) : EnumValue {
  EXPERTS("EXPERTS"),
  GENERAL("GENERAL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object
}
