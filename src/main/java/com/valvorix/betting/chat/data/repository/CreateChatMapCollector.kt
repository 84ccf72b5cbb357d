/*
 * Flow collector that turns raw create-channel mutation responses into CustomChatModel values and
 * passes them to a downstream collector. CreateChatMapFlow feeds it upstream values. It uses the
 * repository's public userModelDataMapper to convert the creator, and its mapping matches
 * CreateChatRepositoryImpl.createChat.
 */
package com.valvorix.betting.chat.data.repository

import com.apollographql.apollo.api.Response
import com.valvorix.betting.CreateChatChannelMutation
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.utils.multiLet
import kotlinx.coroutines.flow.FlowCollector

class CreateChatMapCollector(
    private val collector: FlowCollector<CustomChatModel>,
    private val repository: CreateChatRepositoryImpl,
    private val chatColor: ChatColor,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Every upstream value has to be an Apollo Response carrying
        // CreateChatChannelMutation.Data, or the cast throws before any mapping happens.
        val data = (value as Response<*>).data as CreateChatChannelMutation.Data?

        multiLet(
            data?.createChatChannel?.createdChannel,
            data?.createChatChannel?.createdChannel?.creator?.fragments?.userInfoFragment
        ) { channel, creator ->
            CustomChatModel(
                chatId = channel.id,
                chatName = channel.name,
                chatColor = chatColor,
                lastMessage = null,
                chatType = ChatType.SELF_CUSTOM,
                creator = repository.userModelDataMapper.transformNonNull(creator),
                description = channel.description ?: ""
            )
        }
            ?.also {
                // Emission happens only after a model is built. If the channel or the creator
                // fragment is missing, a ServerException named after the repository class is
                // thrown instead.
                collector.emit(it)
            } ?: throw ServerException(repository::class.java.name)


    }

}
