/*
 * Section header row in the chat list; its item id is the enum constant name, so headers for the
 * same constant share one id.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.chat.domain.model.enums.ChatsHeader
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class ChatHeaderModel(
    val chatsHeader: ChatsHeader
) : DisplayableItem() {

    override fun getItemId(): String {
        return chatsHeader.name
    }
}
