package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Type of match winner
 */
enum class NewSportWinType(
  override val rawValue: String
) : EnumValue {
  OVERTIME("OVERTIME"),

  PENALTY("PENALTY"),

  REGULAR("REGULAR"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ for any raw value not listed above, never throwing.
     */
    fun safeValueOf(`value`: String): NewSportWinType = values().find { it.rawValue == value } ?:
        UNKNOWN__
  }
}
