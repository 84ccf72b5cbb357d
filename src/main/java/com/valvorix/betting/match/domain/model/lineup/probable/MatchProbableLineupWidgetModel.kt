/*
 * Holds probable home and away player lists, both empty by default, as a DisplayableItem subtype.
 */
package com.valvorix.betting.match.domain.model.lineup.probable

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Unlike the main lineup widget model, it has no emptiness check.
 */
data class MatchProbableLineupWidgetModel(
    val homeTeam: List<ProbablePlayerLineupModel> = emptyList(),
    val awayTeam: List<ProbablePlayerLineupModel> = emptyList()
) : DisplayableItem()
