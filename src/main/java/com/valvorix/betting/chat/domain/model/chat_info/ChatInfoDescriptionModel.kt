/*
 * Display-only list row holding a chat's description text for the chat info list.
 */
package com.valvorix.betting.chat.domain.model.chat_info

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class ChatInfoDescriptionModel(
    val description: String,
) : DisplayableNotUpdatableItem()
