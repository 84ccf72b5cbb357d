/*
 * Holds the position values exchanged with a GraphQL API, each constant carrying its wire string.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class Position(
  override val rawValue: String
) : EnumValue {
  DEFENDER("DEFENDER"),

  FORWARD("FORWARD"),

  GOALKEEPER("GOALKEEPER"),

  MANAGER("MANAGER"),

  MIDFIELDER("MIDFIELDER"),

  NONE("NONE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A linear, case-sensitive match on rawValue, so an unmatched string such as "defender" yields
     * UNKNOWN__ instead of an exception.
     */
    fun safeValueOf(rawValue: String): Position = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
