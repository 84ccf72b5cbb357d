/*
 * Loads pages of the user's chat channels through an Apollo GraphQL query and turns each response
 * into a triple of chat models, page info and an optional error. The mapper gets the colors kept
 * from earlier loads. After each mapping, the new chat colors are merged back into that shared
 * map. Failures become an empty list with default page info plus the throwable.
 */
package com.valvorix.betting.chat.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toFlow
import com.valvorix.betting.CustomChatsQuery
import com.valvorix.betting.chat.data.mapper.UsersChatsModelDataMapper
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.CustomChatSortType
import com.valvorix.betting.chat.domain.repository.UsersChatsRepository
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.type.ChatChannelFilter
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class UsersChatsRepositoryImpl(
    private val service: ApolloClient,
    private val usersChatsModelDataMapper: UsersChatsModelDataMapper,
    private val pageInfoModelDataMapper: PageInfoModelDataMapper,
) : UsersChatsRepository {

    /**
     * Shared by every load and keyed by chatId, so a later load overwrites an earlier color for
     * the same chat; synchronizedMap guards each single call when flows write from different
     * threads.
     */
    private val loadedChatsColors: MutableMap<String, ChatColor> =
        Collections.synchronizedMap(mutableMapOf())

    override fun loadUsersChats(
        sortType: CustomChatSortType,
        afterChat: String?,
        firstChats: Int,
        ownerId: String,
        messagesCount: Int,
        onlySelfChats: Boolean,
    ): Flow<Triple<List<CustomChatModel>, PageInfoModel, Throwable?>> {
        // A null afterChat or a null filter goes through Input.optional, so that variable is left
        // out of the request instead of being sent.
        return service.query(
            CustomChatsQuery(
                first = firstChats,
                after = Input.optional(afterChat),
                sort = Input.fromNullable(
                    usersChatsModelDataMapper.mapToApiSortType(
                        sortType = sortType
                    )
                ),
                messagesCount = messagesCount,
                filter = Input.optional(getChatsFilter(onlySelfChats, ownerId)),
            )
        )
            .toFlow()
            .map { response ->
                return@map response.data?.chatChannelsConnection?.edges?.mapNotNull { it?.node }?.let {
                    // Reached only when data, connection and edges are all present; null edges or
                    // nodes are dropped, and an empty list still maps as a success. Otherwise the
                    // elvis below yields a ServerException error triple.
                    usersChatsModelDataMapper.transform(
                        nodeList = it,
                        currentUserId = ownerId,
                        loadedChats = loadedChatsColors,
                    ).also { saveChatsColors(chats = it) }
                        .let {
                            val pageInfo = pageInfoModelDataMapper
                                .transformNotNull(
                                    fragment = response.data?.chatChannelsConnection?.pageInfo?.fragments?.pageInfoFragment
                                )
                            // A null third element marks success for the caller.
                            return@let Triple(it, pageInfo, null)
                        }
                }
                    ?: createErrorData(ServerException(msg = "loadCustomChats"))
            }.catch {
                // Exceptions from the query or mapping become one error emission, after which the
                // flow completes.
                emit(createErrorData(throwable = it))
            }
    }

    /**
     * Collects into a temporary map and applies one putAll; duplicate chatIds keep the last chat's
     * color, e.g. ids a, a, b give two entries.
     */
    private fun saveChatsColors(chats: List<CustomChatModel>) {
        mutableMapOf<String, ChatColor>()
            .apply {
                chats.forEach {
                    put(
                        key = it.chatId,
                        value = it.chatColor
                    )
                }
            }
            .also { chatColors -> if (chatColors.isNotEmpty()) loadedChatsColors.putAll(from = chatColors) }
    }

    private fun createErrorData(throwable: Throwable) =
        Triple(listOf<CustomChatModel>(), PageInfoModel(), throwable)

    /**
     * Only self chats are filtered by creator; otherwise no filter is sent.
     */
    private fun getChatsFilter(isMyChats: Boolean, userIdForFilter: String) =
        if (isMyChats) ChatChannelFilter(creatorID = Input.fromNullable(userIdForFilter)) else null
}
