/*
 * A non-updatable list item that carries only a chat type and no other chat data.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class NewEmptyChatModel(
    val chatType: ChatType
) : DisplayableNotUpdatableItem()
