/*
 * Carries a MatchTeamsStatisticModel inside a DisplayableItem data class, letting the statistics
 * go into a displayable list.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class GoalsConcededItem(
    val matchTeamsStatisticModel: MatchTeamsStatisticModel
) : DisplayableItem()
