package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Fields for sorting
 */
enum class ChatChannelSort(override val rawValue: String) : EnumValue {
  /**
   * Сортировка по времени создания
   */
  CREATE_TIME_DESC("CREATE_TIME_DESC"),
  /**
   * Сортировка по времени последнего сообщения в канале
   */
  LAST_MESSAGE_TIME_DESC("LAST_MESSAGE_TIME_DESC"),
  /**
   * Сортировка по количеству сообщений в час
   */
  MESSAGES_COUNT_PER_HOUR_DESC("MESSAGES_COUNT_PER_HOUR_DESC"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Empty companion, kept so other code can declare extension functions on
   * ChatChannelSort.Companion.
   */
  companion object
}
