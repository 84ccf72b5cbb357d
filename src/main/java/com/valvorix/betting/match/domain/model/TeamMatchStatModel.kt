package com.valvorix.betting.match.domain.model

import com.valvorix.betting.enums.StatResult
import com.valvorix.betting.enums.TeamFormResultEnum

/**
 * A team on a match card of the match center: its score and result, its form in the last five
 * matches and its statistics. winProb and penaltyWin are worked out after mapping, from the
 * match's bet lines and result.
 */
data class TeamMatchStatModel(
    val id: String,
    val name: String,
    val logo: String?,
    val score: Int,
    val result: StatResult,
    val lastFiveResults: List<TeamFormResultEnum>,
    val redCards: Int,
    val sportsId: Int?,
    val shotsOnTarget: TeamStatAdvantageModel = TeamStatAdvantageModel(),
    val shotsOffTarget: TeamStatAdvantageModel = TeamStatAdvantageModel(),
    val cornerKicks: TeamStatAdvantageModel = TeamStatAdvantageModel(),
    val ballPossession: TeamStatAdvantageModel = TeamStatAdvantageModel(),
    val overTwoAndAHalfProb: TeamStatAdvantageModel = TeamStatAdvantageModel(),
    var winProb: TeamStatAdvantageModel = TeamStatAdvantageModel(),
    var penaltyWin: Boolean = false,
    val overTimeWin: Boolean = false,
    val bulletWin: Boolean = false
)
