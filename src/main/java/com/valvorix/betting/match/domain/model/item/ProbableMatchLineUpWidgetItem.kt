package com.valvorix.betting.match.domain.model.item

import com.valvorix.betting.match.domain.model.lineup.probable.ProbableLineupModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The expected lineup of the match; with notPlayed, the players expected to miss it.
 */
data class ProbableMatchLineUpWidgetItem(
    val lineupMatch: List<ProbableLineupModel> = emptyList(),
    val notPlayed: Boolean = false
) : DisplayableItem() {

    fun isEmpty(): Boolean = lineupMatch.isEmpty()

    override fun getItemId(): String = "probable_lineup$notPlayed"
}
