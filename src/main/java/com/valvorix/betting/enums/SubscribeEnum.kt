/*
 * Declares four constants, TEAM, USER, MATCH and TOURNAMENTS, with no further behavior.
 */
package com.valvorix.betting.enums

enum class SubscribeEnum {
    TEAM,
    USER,
    MATCH,
    TOURNAMENTS
}
