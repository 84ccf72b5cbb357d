package com.valvorix.betting.match.domain.model.item

import com.valvorix.betting.model.MatchEventModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The events widget of the players-and-events tab: goals, cards and substitutions in match order.
 */
data class MatchEventsItem(
    val matchEvents: List<MatchEventModel> = emptyList()
) : DisplayableItem() {

    fun isEmpty(): Boolean = matchEvents.isEmpty()

    override fun getItemId(): String = "match_events"
}
