/*
 * Match outcome values from the GraphQL schema, each constant holding its wire string.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class StatResult(
  override val rawValue: String
) : EnumValue {
  DRAW("DRAW"),

  LOSE("LOSE"),

  WIN("WIN"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An exact, case-sensitive match on rawValue; for example, "TIE" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StatResult = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
