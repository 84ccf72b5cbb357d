/*
 * Represents the favorites group as a match-center parent item that holds a mutable list of match
 * stats.
 */
package com.valvorix.betting.mc.model

import com.valvorix.betting.match.domain.model.MatchStatModel

data class FavoriteMatchListModel(
    override val parentId: String = "favorites",
    override val parentSportsId: String = "favorites",
    val matches: MutableList<MatchStatModel> = mutableListOf(),
    val nonFootball: Boolean,
    override var hide: Boolean = false,
) : MatchCenterParentModel() {

    companion object {
        /**
         * Both ids default to "favorites" and hide to false, so getItemId gives
         * "favoritesfavoritesfalse".
         */
        fun emptyModel() = FavoriteMatchListModel(nonFootball = false)
    }
}
