/*
 * List item pairing a match sports id with a mutable favorite flag.
 */
package com.valvorix.betting.mc.item

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MatchFavoriteItem(private val matchSportsId: String, var isFavorite: Boolean) : DisplayableItem() {
    /**
     * The id joins both values, so toggling isFavorite changes it; for example, "42" with true
     * gives "42true".
     */
    override fun getItemId(): String =
        matchSportsId + isFavorite
}
