/*
 * A non-updatable list item showing that chats are loading, with optional top spacing.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class LoaderChatsModel(
    val needTopMargin: Boolean = false
) : DisplayableNotUpdatableItem()
