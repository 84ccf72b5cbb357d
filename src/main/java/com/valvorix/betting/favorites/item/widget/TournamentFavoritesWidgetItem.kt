/*
 * List item wrapping tournaments; getItemId joins each tournament's id in list order with no
 * separator.
 */
package com.valvorix.betting.favorites.item.widget

import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class TournamentFavoritesWidgetItem(var favorites: List<NewTournamentModel>) :
    DisplayableItem() {

    override fun getItemId(): String {
        // An empty list yields an empty id.
        var result = ""
        favorites.forEach {
            result += it.id
        }
        return result
    }
}
