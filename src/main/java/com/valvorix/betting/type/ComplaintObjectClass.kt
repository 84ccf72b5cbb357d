package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Класс объекта жалобы
 */
enum class ComplaintObjectClass(override val rawValue: String) : EnumValue {
  /**
   * Ставка
   */
  BET("BET"),
  /**
   * The rawValue string, not the constant name, is what gets sent; keep it matching the schema
   * value.
   */
  BET_GAME("BET_GAME"),
  BET_NST("BET_NST"),
  /**
   * Рецензия букмекера
   */
  BOOKMAKER_REVIEW("BOOKMAKER_REVIEW"),
  /**
   * Сообщение чата
   */
  CHAT_MESSAGE("CHAT_MESSAGE"),
  /**
   * Комментарий
   */
  COMMENT("COMMENT"),
  /**
   * Пользователь
   */
  USER("USER"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Empty companion kept for extension functions.
   */
  companion object
}
