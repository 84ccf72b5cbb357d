/*
 * Groups upcoming tournaments into one displayable item with its own match count.
 */
package com.valvorix.betting.mc.model

import com.valvorix.betting.model.TournamentMatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MatchCenterUpcomingMatchesModel(
    val tournaments: MutableList<TournamentMatchModel> = mutableListOf(),
    val matchesCount: Int = 0,
    var hide: Boolean = false,
) : DisplayableItem() {

    /**
     * The id depends only on hide, so it is either "upcoming_idtrue" or "upcoming_idfalse".
     */
    override fun getItemId(): String =
        "upcoming_id$hide"

    /**
     * Checks tournaments only, so matchesCount can be nonzero while this is true.
     */
    val isEmpty: Boolean
        get() = tournaments.isEmpty()

    companion object {
        fun emptyModel() = MatchCenterUpcomingMatchesModel()
    }
}
