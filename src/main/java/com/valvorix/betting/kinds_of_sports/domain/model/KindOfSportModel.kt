/*
 * One sport as a displayable list item whose item id is its id. Code and name default to the
 * football constants, so a model given only an id and flags reads as football.
 */
package com.valvorix.betting.kinds_of_sports.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class KindOfSportModel(
    val id: String = "",
    val selected: Boolean = false,
    val imageUrl: String? = null,
    val code: String = FOOTBALL_CODE,
    val name: String = FOOTBALL_NAME,
    val football: Boolean = false
) : DisplayableItem() {

    override fun getItemId(): String =
        id

    companion object {
        const val FOOTBALL_CODE = "football"
        const val FOOTBALL_NAME = "Футбол"
    }
}
