/*
 * Maps match states to the raw strings exchanged over GraphQL, with UNKNOWN__ as the catch-all.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Состояние матча
 */
enum class NewSportMatchState(
  override val rawValue: String
) : EnumValue {
  ACTIVE("ACTIVE"),

  FINISHED("FINISHED"),

  LIVE("LIVE"),

  STALE("STALE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "live" yields UNKNOWN__.
     */
    fun safeValueOf(`value`: String): NewSportMatchState = values().find { it.rawValue == value } ?:
        UNKNOWN__
  }
}
