/*
 * Drives the chat flow's Cicerone router. On first attach it builds the starting screen stack from
 * the deep-link parameters, and later calls push chat screens or rewind to the main list.
 * Navigator binding goes through the NavigatorHolder and follows the fragment's resume and pause.
 */
package com.valvorix.betting.chat.presentation.screen.flow

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.navigation.ChatsScreens

class ChatsFlowPresenter(
    private val router: Router,
    private val navigatorHolder: NavigatorHolder,
    private val chatIdFromDeepLink: String?,
    private val commonChatFromDeepLink: Boolean
) : BaseMvpPresenter<ChatsFlowView>() {

    companion object {
        private const val COMMON_CHAT_ID = "public"
    }

    /**
     * The common-chat flag is checked before the id, so it wins when both are set. Each deep-link
     * case puts the main list under the chat, so back returns to it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (commonChatFromDeepLink) {
            router.newRootChain(
                ChatsScreens.mainChatsScreen(),
                ChatsScreens.chatScreen(
                    chatModel = getCommonLastChatModel()
                )
            )
        } else if (chatIdFromDeepLink != null) {
            router.newRootChain(
                ChatsScreens.mainChatsScreen(),
                ChatsScreens.chatScreen(chatIdFromDeepLink)
            )
        } else {
            router.newRootChain(ChatsScreens.mainChatsScreen())
        }
    }

    /**
     * Pushes onto the current stack rather than resetting it.
     */
    fun setCustomChat(chatId: String) {
        router.navigateTo(ChatsScreens.chatScreen(chatId))
    }

    fun setCommonChat() {
        router.navigateTo(
            ChatsScreens.chatScreen(
                chatModel = getCommonLastChatModel()
            )
        )
    }

    fun addNavigator(navigator: Navigator) {
        navigatorHolder.setNavigator(navigator)
    }

    fun removeNavigator() {
        navigatorHolder.removeNavigator()
    }

    /**
     * Rewinds to the main chats screen already in the chain.
     */
    fun backToMainChatsScreen() {
        router.backTo(ChatsScreens.mainChatsScreen())
    }

    /**
     * Uses the same fixed id for both the chat and its common model.
     */
    private fun getCommonLastChatModel() = ChatModel(
        COMMON_CHAT_ID,
        CommonChatModel(COMMON_CHAT_ID)
    )
}
