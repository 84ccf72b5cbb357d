/*
 * Gives each table type a lowercase analytics string, e.g. HOME gives "home"; @file:JvmName sets
 * the Java class name.
 */
@file:JvmName("TournamentTableTypeEnumKt")

package com.valvorix.betting.enums

fun TournamentTableTypeEnum.getAnalyticsValue(): String {
    return when (this) {
        TournamentTableTypeEnum.ALL -> "all"
        TournamentTableTypeEnum.HOME -> "home"
        TournamentTableTypeEnum.AWAY -> "away"
        TournamentTableTypeEnum.RECORD -> "record"
    }
}
