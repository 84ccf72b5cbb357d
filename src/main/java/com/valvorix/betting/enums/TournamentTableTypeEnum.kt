/*
 * Tournament table views: overall, home, away, or record.
 */
package com.valvorix.betting.enums

enum class TournamentTableTypeEnum {
    ALL,
    HOME,
    AWAY,
    RECORD
}
