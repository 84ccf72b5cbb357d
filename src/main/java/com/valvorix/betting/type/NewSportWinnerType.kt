package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Team that winner
 */
enum class NewSportWinnerType(
  override val rawValue: String
) : EnumValue {
  AWAY("AWAY"),

  DRAW("DRAW"),

  HOME("HOME"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Winner values not listed above map to UNKNOWN__ instead of failing.
     */
    fun safeValueOf(`value`: String): NewSportWinnerType = values().find { it.rawValue == value } ?:
        UNKNOWN__
  }
}
