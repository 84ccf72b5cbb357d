/*
 * Converts GraphQL chat message results and ban mutation results into domain chat models, and maps
 * domain chat types to the API enum. The list transform passes each item's chatMessageFragment to
 * the single-message transform. That transform turns the author into a profile through the shared
 * ProfileModelDataMapper and adds an optional parent message via transformParent. The same current
 * user id flows through both transforms and decides which messages count as the user's own.
 */
package com.valvorix.betting.chat.data.mapper

import com.valvorix.betting.BanChatMessageMutation
import com.valvorix.betting.ChatMessagesQuery
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.ParentChatMessageModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.fragment.ChatMessageFragment
import com.valvorix.betting.fragment.ParentChatMessageFragment
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.type.ChatType as Type

class ChatMessagesModelDataMapper {

    private val userModelDataMapper = ProfileModelDataMapper()

    /**
     * A null list gives an empty list, not null, so callers never need to handle a missing
     * response.
     */
    fun transform(
        list: List<ChatMessagesQuery.List>?,
        userId: String,
    ): List<ChatMessageModel> = list
        ?.map { transform(it.fragments.chatMessageFragment, userId) }
        ?: emptyList()

    fun transform(
        entity: ChatMessageFragment,
        userId: String,
    ): ChatMessageModel {
        val user = userModelDataMapper.transformNonNull(entity.user.fragments.userInfoFragment)
        // selfMessage is true only when userId is non-empty and equals the author's id, so an
        // empty userId never marks any message as the user's own.
        return ChatMessageModel(
            id = entity.id,
            user = user,
            text = entity.text,
            time = entity.ctime,
            parentMessage = transformParent(entity.parentMessage?.fragments?.parentChatMessageFragment),
            isBanned = entity.isBanned,
            selfMessage = userId.isNotEmpty() && userId == user.id,
        )
    }

    /**
     * A null at any step along data, banComment or success counts as failure and returns false.
     */
    fun transform(data: BanChatMessageMutation.Data?): Boolean = data?.banComment?.success ?: false

    private fun transformParent(parentChatMessageFragment: ParentChatMessageFragment?): ParentChatMessageModel? =
        if (parentChatMessageFragment == null) {
            null
        } else {
            ParentChatMessageModel(
                id = parentChatMessageFragment.id,
                user = userModelDataMapper.transformNonNull(parentChatMessageFragment.user.fragments.userInfoFragment),
                text = parentChatMessageFragment.text,
                time = parentChatMessageFragment.ctime,
                isBanned = parentChatMessageFragment.isBanned,
            )
        }

    /**
     * CUSTOM and SELF_CUSTOM both map to CHANNEL, so the API value alone cannot tell them apart.
     */
    fun transformToApiType(type: ChatType): Type = when (type) {
        ChatType.MAIN -> Type.MAIN
        ChatType.MATCH -> Type.MATCH
        ChatType.CUSTOM -> Type.CHANNEL
        ChatType.SELF_CUSTOM -> Type.CHANNEL
    }
}
