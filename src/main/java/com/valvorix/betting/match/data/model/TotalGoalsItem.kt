/*
 * Pairs a match with its total-goals statistic as a displayable item; as a data class, its
 * equality compares both.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.MatchStatisticTotalGoalsModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class TotalGoalsItem(
    val totalGoals: MatchStatisticTotalGoalsModel,
    val match: MatchModel
) : DisplayableItem()
