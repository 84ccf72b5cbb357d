/*
 * Data-layer contract for creating a custom chat from a name, an optional description and a color,
 * emitting the created chat.
 */
package com.valvorix.betting.chat.domain.repository

import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import kotlinx.coroutines.flow.Flow

interface CreateChatRepository {

    fun createChat(
        name: String,
        description: String?,
        chatColor: ChatColor,
    ): Flow<CustomChatModel>
}
