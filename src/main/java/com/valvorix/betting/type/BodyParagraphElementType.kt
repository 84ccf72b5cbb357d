package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * body paragraph element type
 */
enum class BodyParagraphElementType(
  override val rawValue: String
) : EnumValue {
  /**
   * link
   */
  LINK("link"),
  /**
   * text
   */
  TEXT("text"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Raw values are lowercase; "link" gives LINK, but "LINK" or any unlisted value gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BodyParagraphElementType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
