package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Типы событий чата
 */
enum class ChatEventType(override val rawValue: String) : EnumValue {
  /**
   * Сообщение чата
   */
  CHAT_MESSAGE("CHAT_MESSAGE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * safeValueOf scans values() and returns UNKNOWN__ for any unmatched string, where valueOf would
   * throw.
   */
  companion object {
    /**
     * Safely get a value from [rawValue]
     */
    fun safeValueOf(rawValue: String): ChatEventType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
