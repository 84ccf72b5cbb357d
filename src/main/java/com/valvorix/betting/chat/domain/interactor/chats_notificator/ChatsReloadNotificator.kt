/*
 * Declares a channel on which reloadChats publishes chat-list reload events to subscribers.
 */
package com.valvorix.betting.chat.domain.interactor.chats_notificator

import com.valvorix.betting.chat.domain.model.enums.ChatsReloadEvent
import kotlinx.coroutines.flow.Flow

interface ChatsReloadNotificator {

    fun subscribeReloadCustomChatsEvents(): Flow<ChatsReloadEvent>

    suspend fun reloadChats(event: ChatsReloadEvent)


}
