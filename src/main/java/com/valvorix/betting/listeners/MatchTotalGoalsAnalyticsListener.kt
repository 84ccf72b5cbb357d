/*
 * Exposes a total-goals period and a total-goals analytics value for an implementer to provide
 * when asked.
 */
package com.valvorix.betting.listeners

import com.valvorix.betting.enums.TotalGoalsAnalyticsEnum
import com.valvorix.betting.enums.TotalGoalsPeriodEnum

interface MatchTotalGoalsAnalyticsListener {
    fun getTotalGoalsPeriodValue(): TotalGoalsPeriodEnum
    fun getTotalGoalsValue(): TotalGoalsAnalyticsEnum
}
