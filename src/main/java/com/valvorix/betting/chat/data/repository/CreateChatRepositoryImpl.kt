/*
 * Creates a chat channel through an Apollo GraphQL mutation and maps each response into a
 * CustomChatModel. The new chat is always typed SELF_CUSTOM and has no last message. It takes its
 * color from the caller instead of the response.
 */
package com.valvorix.betting.chat.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toFlow
import com.valvorix.betting.CreateChatChannelMutation
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.chat.domain.repository.CreateChatRepository
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.type.CreateChatChannelInput
import com.valvorix.betting.utils.multiLet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * userModelDataMapper is public because CreateChatMapCollector reaches it through the repository
 * to convert the creator.
 */
class CreateChatRepositoryImpl constructor(
    private val service: ApolloClient,
    val userModelDataMapper: ProfileModelDataMapper
) : CreateChatRepository {

    override fun createChat(
        name: String,
        description: String?,
        chatColor: ChatColor
    ): Flow<CustomChatModel> {
        val channelInput = CreateChatChannelInput(
            name = name,
            description = Input.optional(description)
        )
        // The channel and its creator's userInfoFragment must both be present. When multiLet
        // yields null, a ServerException carrying this class's name fails the flow. A null channel
        // description becomes an empty string.
        return service
            .mutate(CreateChatChannelMutation(channelInput))
            .toFlow()
            .map { response ->
                multiLet(
                    response.data?.createChatChannel?.createdChannel,
                    response.data?.createChatChannel?.createdChannel?.creator?.fragments?.userInfoFragment
                ) { channel, creator ->
                    CustomChatModel(
                        chatId = channel.id,
                        chatName = channel.name,
                        chatColor = chatColor,
                        lastMessage = null,
                        chatType = ChatType.SELF_CUSTOM,
                        creator = userModelDataMapper.transformNonNull(creator),
                        description = channel.description ?: ""
                    )
                } ?: throw ServerException(this@CreateChatRepositoryImpl::class.java.name)
            }
    }
}
