/*
 * Wraps a MatchStatisticModel for display together with a MatchModel that stays private, so
 * outside code reads only the statistic.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.MatchStatisticModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MatchStatisticItem(
    val matchStatisticModel: MatchStatisticModel,
    private val match: MatchModel
) : DisplayableItem()
