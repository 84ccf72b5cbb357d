/*
 * Reads and writes chat messages through an Apollo GraphQL client, exposing one paged query, two
 * mutations and a live subscription as Kotlin Flows. The query and mutation results pass through
 * checkForErrorsWithoutRx, and their failures are emitted as values: the third slot of a Triple,
 * or a nullable Throwable, with a trailing catch turning thrown errors into items too. The
 * subscription instead throws, so its collectors see failures as flow exceptions. The shared
 * message mapper converts the ChatType to the API type, and mapped messages also receive the
 * stored user id.
 */
package com.valvorix.betting.chat.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toFlow
import com.valvorix.betting.AddChatMessageMutation
import com.valvorix.betting.BanChatMessageMutation
import com.valvorix.betting.ChatMessagesQuery
import com.valvorix.betting.ChatSubscription
import com.valvorix.betting.apollo.Rx2ApolloExtension.checkForErrorsWithoutRx
import com.valvorix.betting.chat.data.mapper.ChatMessagesModelDataMapper
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.chat.domain.repository.ChatRepository
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.type.ChatEventType
import com.valvorix.betting.type.ChatMessageInput
import com.valvorix.betting.utils.getServerExceptionIfNull
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ChatRepositoryImpl(
    private val service: ApolloClient,
    val preferenceUtils: PreferenceUtils
) : ChatRepository {

    val pageInfoModelDataMapper = PageInfoModelDataMapper()
    val chatMessageDataMapper = ChatMessagesModelDataMapper()

    /**
     * Requests up to 20 messages, with the cursor wrapped in Input.optional so a null cursor is
     * passed as an absent value. Each response becomes a Triple of messages, page info and error.
     */
    override fun getChatMessages(
        type: ChatType,
        chatId: String,
        cursor: String?
    ): Flow<Triple<List<ChatMessageModel>, PageInfoModel?, Throwable?>> =
        service
            .query(ChatMessagesQuery(chatMessageDataMapper.transformToApiType(type), chatId, Input.optional(cursor), 20))
            .toFlow()
            .map { response ->
                val (resultResponse, exception) = response.checkForErrorsWithoutRx()
                if (exception != null) {
                    // On failure the list is empty and the page info is null, so callers should
                    // check the third slot before using the others.
                    Triple(emptyList(), null, getServerExceptionIfNull(exception, "getChatMessages"))
                } else {
                    // This branch runs only when exception is null, so the third slot here is
                    // always null.
                    Triple(
                        chatMessageDataMapper.transform(resultResponse.data?.chatMessages?.list, preferenceUtils.getUserId()),
                        pageInfoModelDataMapper.transform(resultResponse.data?.chatMessages?.pageInfo?.fragments?.pageInfoFragment),
                        exception
                    )
                }
            }
            .catch { emit(Triple(emptyList(), null, it)) }

    override fun addChatMessage(type: ChatType, chatId: String, text: String, replyToId: String?): Flow<Throwable?> = service
        .mutate(
            AddChatMessageMutation(
                ChatMessageInput(chatMessageDataMapper.transformToApiType(type), chatId, text, Input.optional(replyToId))
            )
        )
        .toFlow()
        .map { response ->
            val (resultResponse, exception) = response.checkForErrorsWithoutRx()
            // A response without errors but also without a message fragment is still treated as a
            // failure.
            if (exception != null || resultResponse.data?.addChatMessage?.fragments?.chatMessageFragment == null) {
                return@map getServerExceptionIfNull(exception, "addChatMessage")
            } else {
                // A null emission means the message was added.
                return@map null
            }
        }
        .catch { return@catch emit(it) }

    override fun banMessageFlow(chatMessageModel: ChatMessageModel): Flow<Throwable?> = service
        .mutate(BanChatMessageMutation(chatMessageModel.id, true))
        .toFlow()
        .map {
            val (data, exception) = it.checkForErrorsWithoutRx()
            // An exception from the response check is emitted as is, without passing through
            // getServerExceptionIfNull.
            return@map if (exception != null) exception
            else {
                // The mapper's Boolean result over the response data decides success; false emits
                // an exception from getServerExceptionIfNull, called here with a null exception.
                if (chatMessageDataMapper.transform(data.data)) null
                else getServerExceptionIfNull(exception, "banMessageFlow")
            }

        }.catch { emit(it) }

    /**
     * Only CHAT_MESSAGE events are requested for this chat.
     */
    override fun subscribeChat(type: ChatType, chatId: String): Flow<ChatMessageModel> = service
        .subscribe(ChatSubscription(chatMessageDataMapper.transformToApiType(type), chatId, listOf(ChatEventType.CHAT_MESSAGE)))
        .toFlow()
        .map {
            val fragment = it.data?.chat?.value?.fragments?.chatMessageFragment
            // A missing fragment throws ServerException, which ends the collection because no
            // catch follows.
            if (fragment == null) throw ServerException("subscribeChat")
            else {
                chatMessageDataMapper.transform(fragment, preferenceUtils.getUserId())
            }
        }


    companion object
}
