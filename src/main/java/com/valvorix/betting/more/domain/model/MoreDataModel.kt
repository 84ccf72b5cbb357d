/*
 * Screen state: the items to show, the user id, a loading flag and an optional error, each
 * defaulted.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MoreDataModel(
    val data: List<DisplayableItem> = listOf(),
    val userId: String = "",
    val loading: Boolean = false,
    val error: Throwable? = null
)
