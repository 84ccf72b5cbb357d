package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Типы чатов
 */
enum class ChatType(override val rawValue: String) : EnumValue {
  /**
   * Чат в канале
   */
  CHANNEL("CHANNEL"),
  /**
   * Чат Евро-2020
   */
  EURO2020("EURO2020"),
  /**
   * Главный чат
   */
  MAIN("MAIN"),
  /**
   * Чат к матчу
   */
  MATCH("MATCH"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Empty companion used as an extension anchor; unlike ChatEventType, no safeValueOf is defined
   * here.
   */
  companion object
}
