/*
 * A list item holding a text block, tagged by header type, with an expanded flag that can be
 * changed in place.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class GameContentModel(
    val content: String,
    val type: GameHeaderType,
    var expanded: Boolean = false
) : DisplayableItem() {
    /**
     * The text doubles as the item id, so two blocks with equal text share one id.
     */
    override fun getItemId(): String = content
}
