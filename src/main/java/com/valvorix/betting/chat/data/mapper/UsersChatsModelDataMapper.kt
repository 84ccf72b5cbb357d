/*
 * Turns custom chat nodes from a GraphQL query into CustomChatModel entries and maps domain sort
 * types to the API sort enum. For each node, the creator becomes a profile through the injected
 * ProfileModelDataMapper. That profile decides whether the chat is CUSTOM or SELF_CUSTOM. The
 * first message of each node, if any, is built into the last-message preview together with its
 * optional parent. Colours already known to the caller are reused by chat id.
 */
package com.valvorix.betting.chat.data.mapper

import com.valvorix.betting.CustomChatsQuery
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.ParentChatMessageModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.chat.domain.model.enums.CustomChatSortType
import com.valvorix.betting.fragment.CommentInfo
import com.valvorix.betting.fragment.ParentCommentInfo
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.type.ChatChannelSort

class UsersChatsModelDataMapper(private val userModelDataMapper: ProfileModelDataMapper) {

    /**
     * Nodes with no creator user fragment are filtered out before mapping, which keeps the later
     * !! on that fragment from throwing. A chat id missing from loadedChats gets a random colour
     * on every call.
     */
    fun transform(
        nodeList: List<CustomChatsQuery.Node>,
        currentUserId: String,
        loadedChats: Map<String, ChatColor>,
    ) = nodeList
        .filter { it.creator?.fragments?.userInfoFragment != null }
        .map {
            val user = userModelDataMapper.transformNonNull(it.creator?.fragments?.userInfoFragment!!)
            // Only the first entry of messages becomes lastMessage. A null or empty list, or a
            // first message with no author, leaves it null. A null description becomes an empty
            // string.
            CustomChatModel(
                chatId = it.id,
                chatName = it.name,
                chatColor = loadedChats[it.id] ?: ChatColor.getRandomColor(),
                lastMessage = it.messages?.takeIf { commentInfo -> commentInfo.isNotEmpty() }?.first()?.let { commentInfo ->
                    transformLastMessage(commentInfo.fragments.commentInfo, currentUserId)
                },
                chatType = transformChatType(user, currentUserId),
                creator = user,
                description = it.description ?: ""
            )
        }

    /**
     * Each domain sort value maps to the API value of the same name.
     */
    fun mapToApiSortType(sortType: CustomChatSortType): ChatChannelSort = when (sortType) {
        CustomChatSortType.CREATE_TIME_DESC -> ChatChannelSort.CREATE_TIME_DESC
        CustomChatSortType.LAST_MESSAGE_TIME_DESC -> ChatChannelSort.LAST_MESSAGE_TIME_DESC
        CustomChatSortType.MESSAGES_COUNT_PER_HOUR_DESC -> ChatChannelSort.MESSAGES_COUNT_PER_HOUR_DESC
    }

    private fun transformLastMessage(
        commentInfo: CommentInfo,
        currentUserId: String,
    ): ChatMessageModel? {
        // A message with no author fragment yields no model, so the chat simply shows no last
        // message.
        if (commentInfo.user?.fragments?.userInfoFragment == null) return null
        val user = userModelDataMapper.transformNonNull(commentInfo.user.fragments.userInfoFragment)
        // selfMessage here is a direct id comparison with currentUserId, with no separate check
        // for an empty id.
        return ChatMessageModel(
            id = commentInfo.id,
            user = user,
            text = commentInfo.text,
            time = commentInfo.ctime,
            parentMessage = transformParentMessage(commentInfo.parentComment?.fragments?.parentCommentInfo),
            isBanned = commentInfo.isBanned,
            selfMessage = user.id == currentUserId,
        )
    }

    /**
     * Returns null when there is no parent or the parent has no user. Otherwise the user's
     * fragment is read directly.
     */
    private fun transformParentMessage(parentCommentInfo: ParentCommentInfo?): ParentChatMessageModel? {
        if (parentCommentInfo?.user == null) return null
        return ParentChatMessageModel(
            id = parentCommentInfo.id,
            user = userModelDataMapper.transformNonNull(parentCommentInfo.user.fragments.userInfoFragment),
            text = parentCommentInfo.text,
            time = parentCommentInfo.ctime,
            isBanned = parentCommentInfo.isBanned,
        )
    }

    /**
     * Gives SELF_CUSTOM only when currentUserId is non-empty and equals the owner's id. For
     * example, ids "7" and "7" give SELF_CUSTOM, while a null owner or an empty id gives CUSTOM.
     */
    private fun transformChatType(owner: ProfileModel?, currentUserId: String): ChatType = if (
        currentUserId.isNotEmpty() && currentUserId == owner?.id
    ) {
        ChatType.SELF_CUSTOM
    } else {
        ChatType.CUSTOM
    }
}
