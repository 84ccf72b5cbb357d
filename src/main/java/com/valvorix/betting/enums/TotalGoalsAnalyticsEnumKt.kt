/*
 * Turns total-goal enums into analytics strings and tab indexes; @file:JvmName makes Java see
 * these as static methods of TotalGoalsAnalyticsEnumKt rather than the default
 * TotalGoalsAnalyticsEnumKtKt.
 */
@file:JvmName("TotalGoalsAnalyticsEnumKt")

package com.valvorix.betting.enums

fun TotalGoalsAnalyticsEnum.getTabPosition(): Int {
    // Exhaustive when with no else, so a new entry fails compilation here until mapped; indexes
    // equal ordinals, e.g. TWO_AND_HALF gives 2.
    return when (this) {
        TotalGoalsAnalyticsEnum.ZERO_AND_HALF -> 0
        TotalGoalsAnalyticsEnum.ONE_AND_HALF -> 1
        TotalGoalsAnalyticsEnum.TWO_AND_HALF -> 2
        TotalGoalsAnalyticsEnum.THREE_AND_HALF -> 3
        TotalGoalsAnalyticsEnum.FOUR_AND_HALF -> 4
    }
}

fun TotalGoalsAnalyticsEnum.getTotalGoalsAnalyticsValue(): String {
    return when (this) {
        TotalGoalsAnalyticsEnum.ZERO_AND_HALF -> "0.5"
        TotalGoalsAnalyticsEnum.ONE_AND_HALF -> "1.5"
        TotalGoalsAnalyticsEnum.TWO_AND_HALF -> "2.5"
        TotalGoalsAnalyticsEnum.THREE_AND_HALF -> "3.5"
        TotalGoalsAnalyticsEnum.FOUR_AND_HALF -> "4.5"
    }
}

fun TotalGoalsPeriodEnum.getTotalGoalsPeriodAnalyticsValue(): String {
    // FIRST_HALF yields "1h", SECOND_HALF "2h", FULL "full".
    return when (this) {
        TotalGoalsPeriodEnum.FIRST_HALF -> "1h"
        TotalGoalsPeriodEnum.SECOND_HALF -> "2h"
        TotalGoalsPeriodEnum.FULL -> "full"
    }
}
