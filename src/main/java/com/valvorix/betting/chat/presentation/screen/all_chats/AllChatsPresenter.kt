/*
 * Drives the screen that lists all chats: it loads the list through the interactor, shows each
 * emitted screen model, and navigates to a chat or to chat creation. A loadingState flag, set from
 * each emitted model, blocks user reloads while a load is in progress and disables the view's
 * refresh control. On first attach it loads once and then subscribes to auth notifications and
 * chat removal events, each of which triggers a full reload, all inside presenterScope.
 */
package com.valvorix.betting.chat.presentation.screen.all_chats

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.chat.domain.interactor.all_chats.AllChatsInteractor
import com.valvorix.betting.chat.domain.interactor.chats_notificator.ChatsReloadNotificator
import com.valvorix.betting.chat.domain.model.AllChatsScreenModel
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.domain.model.enums.ChatsReloadEvent
import com.valvorix.betting.chat.navigation.ChatsScreens
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope

class AllChatsPresenter(
    private val allChatsInteractor: AllChatsInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val chatsReloadNotificator: ChatsReloadNotificator,
    private val dispatchersProvider: DispatchersProvider,
    private val router: Router
) : MvpPresenter<AllChatsView>() {

    /**
     * The setter updates the view's refresh control before it stores the value, so the view always
     * matches the flag. Only cleanDataReLoader and handleLoadDataResult write it.
     */
    private var loadingState: Boolean = false
        set(value) {
            viewState.setRefreshDisabled(value)
            field = value
        }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadData()
        subscribeAuthEvents()
        subscribeReloadChatsEvents()
    }

    fun reloadData(withLoader: Boolean = true) {
        // Returns early while a load is flagged, so repeated refresh requests don't start loads in
        // parallel. This method never raises the flag itself; it turns true only when an emitted
        // model says loading or an event-driven reload starts.
        if (loadingState) return
        presenterScope.launch {
            // Each emitted model updates the flag and the list. An error is logged, and this
            // collection ends with the flag as the last model left it.
            allChatsInteractor.loadChats(withLoader)
                .catch { AppLogger.error(it) }
                .collect { handleLoadDataResult(it) }
        }
    }

    fun updateData() {
        reloadData(withLoader = false)
    }

    /**
     * These overloads each wrap a specific chat model in a ChatModel that carries its chatId, with
     * only the matching field set, then navigate with it.
     */
    fun openChat(matchChatModel: MatchChatModel) {
        openChat(
            ChatModel(
                chatId = matchChatModel.chatId,
                matchChatModel = matchChatModel
            )
        )
    }

    fun openChat(customChatModel: CustomChatModel) {
        openChat(
            ChatModel(
                chatId = customChatModel.chatId,
                customChatModel = customChatModel
            )
        )
    }

    fun openChat(commonChatModel: CommonChatModel) {
        openChat(
            ChatModel(
                chatId = commonChatModel.chatId,
                commonChatModel = commonChatModel
            )
        )
    }

    fun openChat(chatModel: ChatModel) {
        router.navigateTo(ChatsScreens.chatScreen(chatModel = chatModel))
    }

    private fun subscribeReloadChatsEvents() {
        // Keeps only REMOVE_CHAT_EVENT; other reload events from this stream cause no reload here.
        chatsReloadNotificator.subscribeReloadCustomChatsEvents()
            .filter { reloadEvent -> reloadEvent == ChatsReloadEvent.REMOVE_CHAT_EVENT }
            .flowOn(dispatchersProvider.io())
            .cleanDataReLoader()
    }

    /**
     * Any emission from the auth notification flow, whatever its value, causes a full reload.
     */
    private fun subscribeAuthEvents() {
        authNotificationsInteractor.subscribeToFlowNotifications()
            .flowOn(dispatchersProvider.io())
            .cleanDataReLoader()
    }

    // Every event from the flow reloads the chats list from scratch
    private fun <T> Flow<T>.cleanDataReLoader() {
        // Each subscription runs in its own coroutine. An error that reaches catch is logged, and
        // that subscription then receives no further events.
        presenterScope.launch {
            this@cleanDataReLoader
                .flatMapConcat {
                    // Raised before the load starts, so user reloads are blocked even before the
                    // first model arrives; later models then set the flag again.
                    loadingState = true
                    allChatsInteractor.loadChats()
                }
                .catch { AppLogger.error(it) }
                .collect { handleLoadDataResult(it) }
        }
    }

    private fun handleLoadDataResult(model: AllChatsScreenModel) {
        // The model's loading field drives the flag. For example, a model with loading true keeps
        // refresh disabled and blocks reloadData until a model with loading false arrives.
        loadingState = model.loading
        viewState.setData(model.chatsDataList)
        // Errors are only logged; the list from the same model is still shown.
        if (model.hasError()) model.getErrors().forEach { AppLogger.error(it) }
    }

    fun startCreateChat() {
        presenterScope.launch {
            // The auth check runs inside the coroutine. Users who are not authenticated get the
            // auth prompt instead of the create screen.
            if (!authNotificationsInteractor.isAuth()) {
                viewState.showAuth()
            } else {
                router.navigateTo(ChatsScreens.createChatScreen())
            }
        }
    }
}
