package com.valvorix.betting.search.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * A row of a search result group (user, team or tournament). The interactors mark the first and
 * the last row of each group; the holders pick the row background and divider from these flags.
 */
abstract class SearchItem(private val itemId: String) : DisplayableItem() {

    var first: Boolean = false

    var last: Boolean = false

    var hasBottomDivider: Boolean = true

    val isFirst: Boolean
        get() = first

    val isLast: Boolean
        get() = last

    override fun getItemId(): String = itemId
}
