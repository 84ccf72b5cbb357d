/*
 * Deletes a chat channel through an Apollo GraphQL mutation and exposes the result as a Flow of
 * Unit. Each response from the mutation flow is checked before anything is emitted.
 */
package com.valvorix.betting.chat.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toFlow
import com.valvorix.betting.DeleteChatChannelMutation
import com.valvorix.betting.chat.domain.repository.ChatInfoRepository
import com.valvorix.betting.exceptions.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChatInfoRepositoryImpl(private val service: ApolloClient): ChatInfoRepository {

    override fun deleteChat(chatId: String): Flow<Unit> {
        val channelInput = chatId
        return service
            .mutate(DeleteChatChannelMutation(channelInput))
            .toFlow()
            .map {
                // If the data or the deleteChatChannel field is null, the ServerException ends the
                // flow for the collector. Otherwise the field's value is thrown away and only Unit
                // is emitted.
                it.data?.deleteChatChannel ?: throw ServerException("deleteChat")
                Unit
            }
    }
}
