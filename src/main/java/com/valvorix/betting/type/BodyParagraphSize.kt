package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * body paragraph size
 */
enum class BodyParagraphSize(
  override val rawValue: String
) : EnumValue {
  /**
   * regular
   */
  REGULAR("regular"),
  /**
   * small
   */
  SMALL("small"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Exact, case-sensitive match on the lowercase raw value; anything else, including "SMALL",
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BodyParagraphSize = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
