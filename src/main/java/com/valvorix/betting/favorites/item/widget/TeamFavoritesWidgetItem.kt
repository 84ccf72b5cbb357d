/*
 * List item wrapping teams; getItemId joins each team's id in list order with no separator.
 */
package com.valvorix.betting.favorites.item.widget

import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class TeamFavoritesWidgetItem(var favorites: List<TeamModel>) : DisplayableItem() {

    override fun getItemId(): String {
        // An empty list yields an empty id.
        var result = ""
        favorites.forEach {
            result += it.id
        }
        return result
    }
}
