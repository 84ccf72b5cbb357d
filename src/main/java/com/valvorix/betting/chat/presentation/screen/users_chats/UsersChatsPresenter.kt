/*
 * Loads the chat list, either only the user's own chats or the broader list depending on
 * onlySelfChats, and pushes it into a Moxy view. On first attach it does a clean load and
 * subscribes to auth and chat-reload event flows, and each event starts another clean load. One
 * loadingState flag, shared by every load path, blocks overlapping manual reloads and page loads
 * and disables the view's refresh control. hasMoreItems, taken from each result, stops paging once
 * the interactor reports no more.
 */
package com.valvorix.betting.chat.presentation.screen.users_chats

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.chat.domain.interactor.chats_notificator.ChatsReloadNotificator
import com.valvorix.betting.chat.domain.interactor.users_chats.UsersChatsInteractor
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.UsersChatsScreenModel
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
import moxy.presenterScope

class UsersChatsPresenter(
    private val usersChatsInteractor: UsersChatsInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val chatsReloadNotificator: ChatsReloadNotificator,
    private val dispatchersProvider: DispatchersProvider,
    private val onlySelfChats: Boolean,
    private val router: Router,
) : BaseMvpPresenter<UsersChatsView>() {

    /**
     * Set true when a load starts and then taken from each emitted model's loading flag, so it
     * stays true until the interactor emits a result whose loading is false.
     */
    private var loadingState = false
    private var hasMoreItems = true

    /**
     * The refresh control is disabled exactly while a load is marked in progress.
     */
    private fun setLoadingState(newState: Boolean) {
        viewState.setRefreshDisabled(newState)
        loadingState = newState
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadData()
        subscribeAuthEvents()
        subscribeReloadChatsEvents()
    }

    private fun subscribeReloadChatsEvents() {
        cleanDataReLoader(
            chatsReloadNotificator.subscribeReloadCustomChatsEvents()
                // The self chats list reloads on every event, the other lists only on chat removal
                .filter { onlySelfChats || (it == ChatsReloadEvent.REMOVE_CHAT_EVENT) }
                .flowOn(dispatchersProvider.io())
        )
    }

    private fun subscribeAuthEvents() {
        cleanDataReLoader(
            authNotificationsInteractor.subscribeToFlowNotifications()
                .flowOn(dispatchersProvider.io())
        )
    }

    /**
     * Does nothing while any load is running, otherwise starts a clean load through the same
     * result handler as the event-driven reloads.
     */
    fun reloadData() {
        if (loadingState) return
        setLoadingState(true)

        presenterScope.launch {
            usersChatsInteractor.cleanLoadChats(onlySelfChats)
                .catch { AppLogger.error(it) }
                .collect { handleLoadDataResult(it) }
        }
    }

    fun loadMore() {
        // Example: after a result with hasMore false, calls return at once until a later clean
        // load reports hasMore true.
        if (loadingState || !hasMoreItems) return
        setLoadingState(true)

        presenterScope.launch {
            usersChatsInteractor.loadMoreChats(onlySelfChats)
                .catch { AppLogger.error(it) }
                .collect { model ->
                    handleLoadDataResult(model, reloadAdapter = false)
                    // The page result is still applied even when it carries an error; only this
                    // paging path shows the extra message.
                    if (model.error != null) {
                        viewState.showLoadMoreError()
                    }
                }
        }
    }

    fun openChat(customChatModel: CustomChatModel) {
        val chatModel = ChatModel(
            chatId = customChatModel.chatId,
            customChatModel = customChatModel
        )
        router.navigateTo(ChatsScreens.chatScreen(chatModel = chatModel))
    }

    /**
     * Events are not checked against loadingState, unlike reloadData. flatMapConcat waits for the
     * previous load's flow to finish before starting the next, so events are handled one at a time
     * and in order.
     */
    private fun <T : Any?> cleanDataReLoader(flow: Flow<T>) {
        presenterScope.launch {
            flow.flatMapConcat {
                setLoadingState(true)
                usersChatsInteractor.cleanLoadChats(onlySelfChats)
            }
                .catch { AppLogger.error(it) }
                .collect { handleLoadDataResult(it) }
        }
    }

    /**
     * reloadAdapter is passed straight to the view; paged results pass false, clean loads use
     * true. A model's error is logged, but its data is still shown.
     */
    private fun handleLoadDataResult(model: UsersChatsScreenModel, reloadAdapter: Boolean = true) {
        setLoadingState(model.loading)
        hasMoreItems = model.hasMore

        viewState.setData(
            model.chatsDataList,
            reloadAdapter
        )

        model.error?.let { AppLogger.error(it) }
    }

    fun startCreateChat() {
        presenterScope.launch {
            // Users who are not authenticated get the auth prompt instead of the create-chat
            // screen.
            if (!authNotificationsInteractor.isAuth()) {
                viewState.showAuth()
                return@launch
            }
            router.navigateTo(ChatsScreens.createChatScreen())
        }
    }
}
