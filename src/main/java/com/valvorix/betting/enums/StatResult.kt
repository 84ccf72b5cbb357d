/*
 * Outcome of a statistic entry: draw, lose, win or UNKNOWN.
 */
package com.valvorix.betting.enums

enum class StatResult {
    DRAW,
    LOSE,
    WIN,
    UNKNOWN
}
