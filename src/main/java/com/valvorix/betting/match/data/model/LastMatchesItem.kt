/*
 * Bundles an Int code, a TeamStatisticModel and a MatchModel into one DisplayableItem, keeping all
 * three together as a single entry in a displayable list.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.TeamStatisticModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class LastMatchesItem(
    val code: Int,
    val teamStatisticModel: TeamStatisticModel,
    val match: MatchModel
) : DisplayableItem()
