/*
 * Declares chat creation from a name, an optional description and a color, with the created model
 * returned as a Flow.
 */
package com.valvorix.betting.chat.domain.interactor.create

import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import kotlinx.coroutines.flow.Flow

interface CreateChatInteractor {
    fun createChat(name: String, description: String?, chatColor: ChatColor): Flow<CustomChatModel>
}
