/*
 * List item with no fields, so only its type tells it apart.
 */
package com.valvorix.betting.chat.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class CreateChatItem : DisplayableNotUpdatableItem()
