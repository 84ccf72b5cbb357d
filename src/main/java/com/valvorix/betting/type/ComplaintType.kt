package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

/**
 * Типы жалоб
 */
enum class ComplaintType(override val rawValue: String) : EnumValue {
  /**
   * Автоматический цензор
   */
  AUTO_CENSOR("AUTO_CENSOR"),
  /**
   * Автоматический спам
   */
  AUTO_SPAM("AUTO_SPAM"),
  /**
   * Мошенничество
   */
  FRAUD("FRAUD"),
  /**
   * Другое
   */
  OTHER("OTHER"),
  /**
   * Спам
   */
  SPAM("SPAM"),
  /**
   * Маты
   */
  SWEARS("SWEARS"),
  /**
   * Цензура пользователей
   */
  USER_CENSOR("USER_CENSOR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * safeValueOf is a linear scan over values(); any string not listed, including unexpected new
   * server values, maps to UNKNOWN__.
   */
  companion object {
    /**
     * Safely get a value from [rawValue]
     */
    fun safeValueOf(rawValue: String): ComplaintType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
