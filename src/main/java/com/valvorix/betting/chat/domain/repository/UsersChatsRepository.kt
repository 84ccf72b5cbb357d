/*
 * Data-layer contract for loading one page of user chats, with a sort order, page size, owner and
 * self-only filter.
 */
package com.valvorix.betting.chat.domain.repository

import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.CustomChatSortType
import com.valvorix.betting.model.PageInfoModel
import kotlinx.coroutines.flow.Flow

interface UsersChatsRepository {
    /**
     * afterChat has a default but comes before required parameters, so callers must name the later
     * arguments to rely on that default.
     */
    fun loadUsersChats(
        sortType: CustomChatSortType,
        afterChat: String? = null,
        firstChats: Int,
        ownerId: String,
        messagesCount: Int,
        onlySelfChats: Boolean,
    ): Flow<Triple<List<CustomChatModel>, PageInfoModel, Throwable?>>
}
