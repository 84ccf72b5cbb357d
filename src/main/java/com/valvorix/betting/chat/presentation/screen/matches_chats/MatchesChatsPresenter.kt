/*
 * Loads the match chats through the interactor and pushes each emission's rows and live-match flag
 * to the view. It also turns a tapped match into navigation to a chat screen. loadingState guards
 * reloadData, so calls made while a load is running are dropped. Each emission sets that flag from
 * its loading field. Pull-to-refresh stays disabled from the start of the flow until it completes.
 */
package com.valvorix.betting.chat.presentation.screen.matches_chats

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.chat.domain.interactor.matches_chats.MatchesChatsInteractor
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.navigation.ChatsScreens
import com.valvorix.betting.logging.AppLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope

class MatchesChatsPresenter(
    private val matchesChatsInteractor: MatchesChatsInteractor,
    private val router: Router,
) : BaseMvpPresenter<MatchesChatsView>() {

    /**
     * Set before each launch and cleared only by an emission whose loading is false.
     */
    private var loadingState = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadData()
    }

    /**
     * The fragment's retry uses the default loader. updateMatches passes false for a silent
     * refresh.
     */
    fun reloadData(withLoader: Boolean = true) {
        if (loadingState) return
        loadingState = true

        presenterScope.launch {
            // The catch stage sits upstream of onCompletion, so a failure is logged and refresh is
            // still re-enabled.
            matchesChatsInteractor.loadChats(withLoader)
                .catch { AppLogger.error(it) }
                .onStart { viewState.setRefreshDisabled(true) }
                .onCompletion { viewState.setRefreshDisabled(false) }
                .collect { data ->
                    loadingState = data.loading
                    viewState.setData(data.chatsDataList)
                    viewState.setHasLiveMatch(data.hasLiveMatch)
                    data.error?.let { error -> AppLogger.error(error) }
                }
        }
    }

    fun updateMatches() {
        reloadData(withLoader = false)
    }

    fun openChat(matchChatModel: MatchChatModel) {
        // Wraps the match in a ChatModel keyed by its chatId so the chat screen gets both.
        val model = ChatModel(matchChatModel.chatId, matchChatModel = matchChatModel)
        router.navigateTo(ChatsScreens.chatScreen(chatModel = model))
    }
}
