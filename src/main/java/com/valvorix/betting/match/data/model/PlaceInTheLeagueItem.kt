/*
 * Couples a MatchTeamsStatisticModel with a MatchModel, both publicly readable, in one
 * DisplayableItem so a displayable list entry carries both.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class PlaceInTheLeagueItem(
    val matchTeamsStatisticModel: MatchTeamsStatisticModel,
    val match: MatchModel
) : DisplayableItem()
