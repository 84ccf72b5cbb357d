/*
 * Describes a match found by search: its tournament, both teams with scores, nullable odds, the
 * bet count and a mutable favorite flag.
 */
package com.valvorix.betting.search.domain.model

import com.valvorix.betting.enums.MatchState
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class SearchMatchModel(
    val id: String,
    private val tournament: SearchTournamentModel,
    val state: MatchState,
    val startTime: Int,
    val minute: Int,
    private val minuteExtra: Int,
    val betsCount: Int,
    val homeTeam: SearchMatchTeamModel,
    val awayTeam: SearchMatchTeamModel,
    val odds: List<NewOddsModel>?,
    var viewerHasInFavorites: Boolean,
    val coeffWriteType: String
) : DisplayableItem() {

    /**
     * The item id is the match id string.
     */
    override fun getItemId(): String = id
}
