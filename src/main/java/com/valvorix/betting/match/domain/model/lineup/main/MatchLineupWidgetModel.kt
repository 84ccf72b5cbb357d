/*
 * Holds the home and away player lists, and each list is empty unless one is passed in.
 */
package com.valvorix.betting.match.domain.model.lineup.main

data class MatchLineupWidgetModel(
    val homeTeam: List<PlayerLineupModel> = emptyList(),
    val awayTeam: List<PlayerLineupModel> = emptyList()
) {
    /**
     * False as soon as either side has a player, so one filled list is enough to make the model
     * non-empty.
     */
    val isEmpty: Boolean
        get() = homeTeam.isEmpty() && awayTeam.isEmpty()
}
