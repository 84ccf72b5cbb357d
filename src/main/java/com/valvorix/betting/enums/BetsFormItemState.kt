/*
 * Same as BetState without OPEN: lose, return, win or unknown.
 */
package com.valvorix.betting.enums

enum class BetsFormItemState {
    LOSE,
    RETURN,
    WIN,
    UNKNOWN;
}
