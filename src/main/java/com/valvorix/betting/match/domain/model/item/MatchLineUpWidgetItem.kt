package com.valvorix.betting.match.domain.model.item

import com.valvorix.betting.match.domain.model.lineup.main.LineupModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * A lineup widget of the match: the starting lineup, or with reserveLineup the substitutes. Each
 * row pairs a home and an away player.
 */
data class MatchLineUpWidgetItem(
    val lineup: List<LineupModel> = emptyList(),
    val reserveLineup: Boolean = false
) : DisplayableItem() {

    fun isEmpty(): Boolean = lineup.isEmpty()

    override fun getItemId(): String = "match_lineup$reserveLineup"
}
