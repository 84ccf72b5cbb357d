/*
 * Six match states, from not started to finished, plus UNKNOWN.
 */
package com.valvorix.betting.enums

enum class MatchState {
    CANCELED,
    FINISHED,
    LIVE,
    NOT_STARTED,
    POSTPONED,
    UNKNOWN;
}
