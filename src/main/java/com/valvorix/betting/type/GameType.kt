package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Bet type
 */
enum class GameType(
  override val rawValue: String
) : EnumValue {
  LINE("LINE"),

  SCORE("SCORE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Maps unrecognized server values to UNKNOWN__ instead of throwing like valueOf.
     */
    fun safeValueOf(`value`: String): GameType = values().find { it.rawValue == value } ?:
        UNKNOWN__
  }
}
