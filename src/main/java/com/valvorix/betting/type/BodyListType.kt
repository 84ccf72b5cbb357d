package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * body list type
 */
enum class BodyListType(
  override val rawValue: String
) : EnumValue {
  /**
   * ordered
   */
  ORDERED("ordered"),
  /**
   * unordered
   */
  UNORDERED("unordered"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Compares against lowercase raw values: "ordered" returns ORDERED, while "ORDERED" returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BodyListType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
