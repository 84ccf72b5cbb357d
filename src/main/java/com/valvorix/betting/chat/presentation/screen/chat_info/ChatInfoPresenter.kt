/*
 * Runs the chat info screen's actions: each one starts a coroutine in presenterScope, collects a
 * flow from the interactor, and passes the result or the error to viewState. Initial data is
 * loaded once, on the first view attach, and only when a chat model was supplied. A delete tells
 * chatsReloadNotificator to reload the chat list before it tells the view.
 */
package com.valvorix.betting.chat.presentation.screen.chat_info

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.chat.domain.interactor.chat_info.ChatInfoInteractor
import com.valvorix.betting.chat.domain.interactor.chats_notificator.ChatsReloadNotificator
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatsReloadEvent
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.logging.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.presenterScope

class ChatInfoPresenter(
    private val customChatModel: CustomChatModel?,
    private val interactor: ChatInfoInteractor,
    private val chatsReloadNotificator: ChatsReloadNotificator
) : BaseMvpPresenter<ChatInfoView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With a null model nothing is loaded, and the view never receives init data.
        customChatModel?.let { initData(it) }
    }

    private fun initData(model: CustomChatModel): Job =
        presenterScope.launch {
            interactor.getInitData(model)
                .catch {
                    // A failure here is only logged, so the view is not told of it.
                    AppLogger.error(it)
                }.collect {
                    viewState.onSetInitData(it)
                }
        }

    fun complainChat(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType): Job =
        presenterScope.launch {
            interactor.complainChat(objectId, objectClass, type)
                .catch {
                    // Any error in the complaint flow ends it here, so onComplain is not called
                    // for later values.
                    viewState.onComplainError()
                    AppLogger.error(it)
                }.collect {
                    viewState.onComplain()
                }
        }

    fun deleteChat(chatId: String): Job =
        presenterScope.launch {
            interactor.deleteChat(chatId)
                .catch {
                    // Because catch comes before onEach, a failed delete emits nothing, so no
                    // reload event is sent.
                    viewState.onDeleteChatError()
                    AppLogger.error(it)
                }.onEach {
                    // Let the chat list reload after a successful removal
                    chatsReloadNotificator.reloadChats(ChatsReloadEvent.REMOVE_CHAT_EVENT)
                }
                .collect {
                    // Runs once per emitted value, after that value's reload notification.
                    viewState.onDeleteChat()
                }
        }
}
