/*
 * Player stat categories, with the same strings as Position but without MANAGER or NONE, each
 * carrying its GraphQL wire string.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class StatTypePlayer(
  override val rawValue: String
) : EnumValue {
  DEFENDER("DEFENDER"),

  FORWARD("FORWARD"),

  GOALKEEPER("GOALKEEPER"),

  MIDFIELDER("MIDFIELDER"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans the constants for an exact rawValue match; "MANAGER" is not listed here, so it yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StatTypePlayer = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
