/*
 * Two constants, ALL and LIVE, naming the match center lists.
 */
package com.valvorix.betting.mc.enums

enum class MatchCenterFragmentsEnum {
    ALL, LIVE
}
