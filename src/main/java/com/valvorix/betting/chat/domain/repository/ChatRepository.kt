/*
 * Data-layer contract for one chat, identified by type and id: a live stream of incoming messages,
 * cursor-paged history, sending a message with an optional reference, and banning a message.
 * Errors are carried as nullable Throwable values inside the emitted data.
 */
package com.valvorix.betting.chat.domain.repository

import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.model.PageInfoModel
import kotlinx.coroutines.flow.Flow

interface ChatRepository {

    fun subscribeChat(
        type: ChatType,
        chatId: String,
    ): Flow<ChatMessageModel>

    fun getChatMessages(
        type: ChatType,
        chatId: String,
        cursor: String?,
    ): Flow<Triple<List<ChatMessageModel>, PageInfoModel?, Throwable?>>

    fun addChatMessage(
        type: ChatType,
        chatId: String,
        text: String,
        reference: String?,
    ): Flow<Throwable?>

    fun banMessageFlow(
        message: ChatMessageModel,
    ): Flow<Throwable?>
}
