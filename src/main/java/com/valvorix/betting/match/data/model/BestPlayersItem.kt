/*
 * Wraps a MatchTeamsStatisticModel as a DisplayableItem so it can sit in a list of displayable
 * items.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BestPlayersItem(
    val matchTeamsStatisticModel: MatchTeamsStatisticModel
) : DisplayableItem()
