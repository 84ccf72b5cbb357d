/*
 * Pairs a match with its popular odds and an active-bets flag as one displayable item with
 * hand-written equality.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class PopularOddsItem(
    val popularOdds: List<PopularOddsModel>,
    val match: MatchModel,
    val hasActiveBets: Boolean
) : DisplayableItem() {

    // hasActiveBets takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularOddsItem) return false
        if (popularOdds != other.popularOdds) return false
        if (match != other.match) return false
        return true
    }

    /**
     * The hash mixes the same two fields that equals compares, so items differing only in
     * hasActiveBets also hash alike.
     */
    override fun hashCode(): Int = popularOdds.hashCode() * 31 + match.hashCode()

    /**
     * Leaves out hasActiveBets too.
     */
    override fun toString(): String = "PopularOddsItem(popularOdds=$popularOdds, match=$match)"
}
