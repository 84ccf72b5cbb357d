/*
 * Bundles match lists, tournament figures, and player and goal statistics, all nullable and
 * defaulting to null.
 */
package com.valvorix.betting.model

import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.match.domain.model.TournamentStatisticModel

/**
 * playersStatistic maps each category to at most one player's statistics.
 */
data class TeamStatisticModel(
    val lastMatches: List<MatchModel>? = null,
    val homeawayMatches: List<MatchModel>? = null,
    val tournamentStat: TournamentStatisticModel? = null,
    val playersStatistic: Map<PlayerStatisticEnum, PlayerStatisticModel>? = null,
    val goalsStatistic: ArrayList<Int>? = null,
    val concededStatistic: ArrayList<Int>? = null
)
