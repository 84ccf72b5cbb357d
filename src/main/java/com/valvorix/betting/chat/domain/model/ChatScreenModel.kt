/*
 * Immutable state of one chat screen, holding the loaded messages, a more-pages flag, the last
 * error, an auth flag and a loading flag.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class ChatScreenModel(
    val hasMoreMessages: Boolean = true,
    val messageList: List<DisplayableItem> = emptyList(),
    val error: Throwable? = null,
    val isAuth: Boolean = false,
    private val selfMessage: Boolean = false,
    val loading: Boolean = false
)
