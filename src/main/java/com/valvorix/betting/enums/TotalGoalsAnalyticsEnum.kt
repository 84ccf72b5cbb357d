package com.valvorix.betting.enums

/**
 * Класс, отображающий значение тоталов
 * для аналитики
 */

enum class TotalGoalsAnalyticsEnum {
    /**
     * Constants are ordered by total line, from 0.5 up to 4.5 goals.
     */
    ZERO_AND_HALF,
    ONE_AND_HALF,
    TWO_AND_HALF,
    THREE_AND_HALF,
    FOUR_AND_HALF
}
