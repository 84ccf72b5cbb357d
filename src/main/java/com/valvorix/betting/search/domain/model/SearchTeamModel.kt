/*
 * Holds a team found by search; its id is also passed to SearchItem, and the favorite flag is
 * mutable.
 */
package com.valvorix.betting.search.domain.model

import com.valvorix.betting.search.domain.model.item.SearchItem

data class SearchTeamModel(
    val id: String,
    val name: String,
    val logo: String?,
    var isItemFavorite: Boolean
) : SearchItem(id)
