/*
 * Records one player's match events (cards, goal count, substitution and bench flags) with
 * optional team data.
 */
package com.valvorix.betting.match.domain.model.lineup.main

import com.valvorix.betting.match.domain.model.PlayerTeamModel

/**
 * The private playerTeamId is hidden from callers but still counts in equals, hashCode and copy.
 */
data class PlayerLineupModel(
    private val playerTeamId: String?,
    val yellowCard: Boolean,
    val redCard: Boolean,
    val goals: Int,
    val subsOff: Boolean,
    val subsOn: Boolean,
    val onBench: Boolean,
    val playerTeamModel: PlayerTeamModel?
)
