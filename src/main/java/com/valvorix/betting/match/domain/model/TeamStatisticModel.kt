package com.valvorix.betting.match.domain.model

import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.model.MatchModel

/**
 * One team's statistics for the match page: its last matches, its home (or away) matches, its
 * standing in the tournament tables, its best players and its goals scored and conceded by
 * period. Any part may be missing.
 */
data class TeamStatisticModel(
    val lastMatches: List<MatchModel>? = null,
    val homeawayMatches: List<MatchModel>? = null,
    val tournamentStat: TournamentStatisticModel? = null,
    val tournamentStatHome: TournamentStatisticModel? = null,
    val tournamentStatAway: TournamentStatisticModel? = null,
    val tournamentStatLastMatches: TournamentStatisticModel? = null,
    val playersStatistic: Map<PlayerStatisticEnum, PlayerStatisticModel>? = null,
    val goalsStatistic: MutableList<Int>? = null,
    val concededStatistic: MutableList<Int>? = null
)
