/*
 * A list item that says whether a parent has more children to load and what count the load-more
 * control shows.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class GameHasMoreChildrenModel(
    val hasMore: Boolean,
    val parentId: String,
    val countForShowInLoadMore: Int,
) : DisplayableItem() {
    /**
     * Keyed by parentId, so there is one such item per parent id.
     */
    override fun getItemId(): String = parentId
}
