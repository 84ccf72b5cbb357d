/*
 * Lists the outcomes a bets-form item can take as GraphQL enum values, with no OPEN state.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class BetsFormItemState(
  override val rawValue: String
) : EnumValue {
  LOSE("LOSE"),
  RETURN("RETURN"),
  WIN("WIN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * This is a case-sensitive match on rawValue, so any other string, including "OPEN", yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BetsFormItemState = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
