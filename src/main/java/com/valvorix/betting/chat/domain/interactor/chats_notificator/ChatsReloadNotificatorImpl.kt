/*
 * Broadcasts reload events through one shared flow per instance. With replay 1, a new subscriber
 * receives the latest event at once. DROP_OLDEST means emit never suspends, because a new event
 * replaces older buffered ones.
 */
package com.valvorix.betting.chat.domain.interactor.chats_notificator

import com.valvorix.betting.chat.domain.model.enums.ChatsReloadEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ChatsReloadNotificatorImpl : ChatsReloadNotificator {

    private val reloadChatSharedFlow = MutableSharedFlow<ChatsReloadEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun reloadChats(event: ChatsReloadEvent) =
        reloadChatSharedFlow.emit(event)

    override fun subscribeReloadCustomChatsEvents(): Flow<ChatsReloadEvent> =
        reloadChatSharedFlow.asSharedFlow()
}
