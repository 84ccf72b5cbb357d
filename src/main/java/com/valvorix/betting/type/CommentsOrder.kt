package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Сортировка для комментариев
 */
enum class CommentsOrder(override val rawValue: String) : EnumValue {
  /**
   * Сортировка по новым сообщениям
   */
  NEW("NEW"),
  /**
   * Сортировка по старым сообщениям
   */
  OLD("OLD"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Empty companion, so extension functions can be declared on CommentsOrder.Companion.
   */
  companion object
}
