/*
 * Flow collector that checks each delete-channel mutation response and forwards Unit downstream.
 * DeleteChatMapFlow feeds it, and it makes the same null check as
 * ChatInfoRepositoryImpl.deleteChat.
 */
package com.valvorix.betting.chat.data.repository

import com.apollographql.apollo.api.Response
import com.valvorix.betting.DeleteChatChannelMutation
import com.valvorix.betting.exceptions.ServerException
import kotlinx.coroutines.flow.FlowCollector

class DeleteChatMapCollector constructor(
    private val collector: FlowCollector<Unit>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        ((value as Response<*>).data as DeleteChatChannelMutation.Data?)?.deleteChatChannel
            ?: throw ServerException("deleteChat")
        // This line is reached only when deleteChatChannel is non-null.
        collector.emit(Unit)
    }

}
