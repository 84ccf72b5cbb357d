/*
 * Pairs one home player with one away player, and either side may be null.
 */
package com.valvorix.betting.match.domain.model.lineup.main

data class LineupModel(
    val homePlayer: PlayerLineupModel?,
    val awayPlayer: PlayerLineupModel?
)
