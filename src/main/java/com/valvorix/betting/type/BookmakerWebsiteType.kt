package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * bookmaker website type
 */
enum class BookmakerWebsiteType(
  override val rawValue: String
) : EnumValue {
  /**
   * main
   */
  MAIN("MAIN"),
  /**
   * mirror
   */
  MIRROR("MIRROR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Raw values are uppercase and match constant names; unmatched strings fall back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BookmakerWebsiteType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
