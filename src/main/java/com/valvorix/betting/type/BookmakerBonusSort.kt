package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * An enum used to define the sorting order and field
 */
enum class BookmakerBonusSort(
  override val rawValue: String
) : EnumValue {
  ID_DESC("ID_DESC"),
  PRIORITY_DESC("PRIORITY_DESC"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  /**
   * Raw values equal the constant names; this companion defines no safeValueOf fallback.
   */
  companion object
}
