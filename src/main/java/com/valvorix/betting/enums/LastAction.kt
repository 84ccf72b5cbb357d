package com.valvorix.betting.enums

/**
 * Класс, отображающий вариант последней нажатой ставки
 * в игровой ставке для отправки ставки
 */

enum class LastAction {
    DEFAULT,
    TEXT,
    SLIDER
}
