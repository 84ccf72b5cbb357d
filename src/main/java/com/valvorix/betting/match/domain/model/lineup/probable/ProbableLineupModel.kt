/*
 * Pairs an optional probable home player with an optional away player, as a DisplayableItem
 * subtype.
 */
package com.valvorix.betting.match.domain.model.lineup.probable

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class ProbableLineupModel(
    val homePlayer: ProbablePlayerLineupModel?,
    val awayPlayer: ProbablePlayerLineupModel?
) : DisplayableItem()
