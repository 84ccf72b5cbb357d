/*
 * Display-only list row that carries a chat id for the delete action.
 */
package com.valvorix.betting.chat.domain.model.chat_info

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class ChatInfoDeleteItem(
    val chatId: String,
) : DisplayableNotUpdatableItem()
