/*
 * Creates a chat only for a signed-in user and then tells chat-list subscribers to reload. The
 * sign-in check, the repository call and the notification run in that order inside one flow, whose
 * upstream is moved to IO.
 */
package com.valvorix.betting.chat.domain.interactor.create

import com.valvorix.betting.chat.domain.interactor.chats_notificator.ChatsReloadNotificator
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatColor
import com.valvorix.betting.chat.domain.model.enums.ChatsReloadEvent
import com.valvorix.betting.chat.domain.repository.CreateChatRepository
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class CreateChatInteractorImpl(
    private val repository: CreateChatRepository,
    private val chatsReloadNotificator: ChatsReloadNotificator,
    private val dispatchersProvider: DispatchersProvider,
    private val preferenceUtils: PreferenceUtils
) : CreateChatInteractor {

    /**
     * getUser() runs when createChat is called, not when the flow is collected, so a later sign-in
     * does not change this flow's outcome.
     */
    override fun createChat(name: String, description: String?, chatColor: ChatColor): Flow<CustomChatModel> =
        flowOf(preferenceUtils.getUser() != null)
            .flatMapConcat { signedIn ->
                if (signedIn) {
                    repository.createChat(name = name, description = description, chatColor = chatColor)
                } else {
                    // Throwing here fails the flow with NotAuthException for the collector. The
                    // repository is never called and no reload event is sent.
                    throw NotAuthException()
                }
            }.onEach {
                // Runs once for each model the repository emits, so two emissions send two
                // CREATE_CHAT_EVENTs. A repository flow that fails or emits nothing sends none.
                chatsReloadNotificator.reloadChats(ChatsReloadEvent.CREATE_CHAT_EVENT)
            }
            .flowOn(dispatchersProvider.io())
}
