/*
 * The period kinds a score can belong to, each constant holding its GraphQL wire string.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class StatTypePeriodScore(
  override val rawValue: String
) : EnumValue {
  OVERTIME("OVERTIME"),

  PENALTIES("PENALTIES"),

  REGULAR_PERIOD("REGULAR_PERIOD"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns the constant whose rawValue equals the input exactly; a lower-case "overtime" falls
     * back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StatTypePeriodScore = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
