/*
 * Bet states lost, open, returned and won, plus an UNKNOWN value.
 */
package com.valvorix.betting.enums

enum class BetState {
    LOSE,
    OPEN,
    RETURN,
    WIN,
    UNKNOWN
}
