/*
 * Pairs a MatchTeamsStatisticModel with a MatchModel as one DisplayableItem, so a single list
 * entry holds both the statistics and the match.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class HistoryItem(
    val matchTeamsStatisticModel: MatchTeamsStatisticModel,
    val matchModel: MatchModel
) : DisplayableItem()
