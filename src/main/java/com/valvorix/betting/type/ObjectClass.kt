package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Each constant is sent and read as its rawValue, identical to its name.
 */
enum class ObjectClass(
  override val rawValue: String
) : EnumValue {
  BET("BET"),

  BOOKMAKER_REVIEW("BOOKMAKER_REVIEW"),

  POST("POST"),

  USER("USER"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
