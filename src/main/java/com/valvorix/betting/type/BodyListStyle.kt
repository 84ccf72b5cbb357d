package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * body list style
 */
enum class BodyListStyle(
  override val rawValue: String
) : EnumValue {
  /**
   * decimal
   */
  DECIMAL("decimal"),
  /**
   * disc
   */
  DISC("disc"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Matches the lowercase raw value, not the constant name, so "DECIMAL" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BodyListStyle = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
