/*
 * Bundles a match's lineup and event widgets into one immutable value. Each field defaults to an
 * item built with no arguments, so callers can name only the widgets they have and leave the rest
 * at their defaults.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.match.domain.model.item.LastMatchLineUpWidgetItem
import com.valvorix.betting.match.domain.model.item.MatchEventsItem
import com.valvorix.betting.match.domain.model.item.MatchLineUpWidgetItem
import com.valvorix.betting.match.domain.model.item.ProbableMatchLineUpWidgetItem

data class PlayersAndEventsStatisticModel(
    val matchLineup: MatchLineUpWidgetItem = MatchLineUpWidgetItem(),
    val reserveMatchLineup: MatchLineUpWidgetItem = MatchLineUpWidgetItem(),
    val probableMatchLineup: ProbableMatchLineUpWidgetItem = ProbableMatchLineUpWidgetItem(),
    val notPlayedLineup: ProbableMatchLineUpWidgetItem = ProbableMatchLineUpWidgetItem(),
    val matchEvents: MatchEventsItem = MatchEventsItem(),
    val lastMatchLineup: LastMatchLineUpWidgetItem = LastMatchLineUpWidgetItem(),
    val lastReserveMatchLineup: LastMatchLineUpWidgetItem = LastMatchLineUpWidgetItem()
) {
    /**
     * True only when every checked widget reports empty; notPlayedLineup is not consulted, so it
     * alone never makes the model non-empty.
     */
    fun isEmpty(): Boolean =
        matchLineup.isEmpty() &&
            reserveMatchLineup.isEmpty() &&
            matchEvents.isEmpty() &&
            probableMatchLineup.isEmpty() &&
            lastMatchLineup.isEmpty() &&
            lastReserveMatchLineup.isEmpty()
}
