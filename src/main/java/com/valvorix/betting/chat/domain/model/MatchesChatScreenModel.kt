/*
 * The state of the matches chat screen: its list items, whether a live match exists, the loading
 * state and an optional error.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MatchesChatScreenModel(
    val chatsDataList: List<DisplayableItem>,
    val hasLiveMatch: Boolean,
    val loading: Boolean,
    val error: Throwable? = null
)
