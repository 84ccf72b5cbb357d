/*
 * Puts a MatchTeamsStatisticModel into a DisplayableItem data class so the same statistics can
 * travel through a displayable list.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class GoalsDelegateItem(
    val matchTeamsStatisticModel: MatchTeamsStatisticModel
) : DisplayableItem()
