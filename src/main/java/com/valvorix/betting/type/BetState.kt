/*
 * Lists the states a bet can be in as GraphQL enum values.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class BetState(
  override val rawValue: String
) : EnumValue {
  LOSE("LOSE"),
  OPEN("OPEN"),
  RETURN("RETURN"),
  WIN("WIN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * This is a case-sensitive match on rawValue, so an unmatched string such as "open" yields
     * UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): BetState = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
