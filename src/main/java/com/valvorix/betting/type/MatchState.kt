package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * The match state description
 */
enum class MatchState(
  override val rawValue: String
) : EnumValue {
  CANCELED("CANCELED"),

  FINISHED("FINISHED"),

  LIVE("LIVE"),

  NOT_STARTED("NOT_STARTED"),

  POSTPONED("POSTPONED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Linear search on rawValue; any state this client does not list becomes UNKNOWN__ rather than
     * an exception.
     */
    fun safeValueOf(`value`: String): MatchState = values().find { it.rawValue == value } ?:
        UNKNOWN__
  }
}
