package com.valvorix.betting.match.domain.model.item

import com.valvorix.betting.match.domain.model.lineup.main.LineupModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The lineups the two teams played with in their previous matches, shown while the match's own
 * lineup is not known; with reserveLineup, the substitutes.
 */
data class LastMatchLineUpWidgetItem(
    val lineup: List<LineupModel> = emptyList(),
    val reserveLineup: Boolean = false
) : DisplayableItem() {

    fun isEmpty(): Boolean = lineup.isEmpty()

    override fun getItemId(): String = "last_match_lineup$reserveLineup"
}
