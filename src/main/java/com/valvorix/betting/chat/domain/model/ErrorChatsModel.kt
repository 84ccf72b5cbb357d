/*
 * A non-updatable list item marking a failed chats load, with optional top spacing.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class ErrorChatsModel(
    val needTopMargin: Boolean = false
) : DisplayableNotUpdatableItem()
