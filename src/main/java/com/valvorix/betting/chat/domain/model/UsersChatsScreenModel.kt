/*
 * The state of the users' chats screen. It holds the list items (empty by default), whether more
 * exist, a required loading flag and an optional error.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class UsersChatsScreenModel(
    val chatsDataList: List<DisplayableItem> = emptyList(),
    val hasMore: Boolean = false,
    val loading: Boolean,
    val error: Throwable? = null
)
