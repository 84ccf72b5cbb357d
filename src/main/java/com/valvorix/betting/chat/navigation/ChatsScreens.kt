/*
 * Cicerone screen factories for the chat feature. Each one wraps a fragment's newInstance call in
 * a FragmentScreen for the router.
 */
package com.valvorix.betting.chat.navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.presentation.screen.chat.ChatFragment
import com.valvorix.betting.chat.presentation.screen.chat_info.ChatInfoFragment
import com.valvorix.betting.chat.presentation.screen.create.CreateChatFragment
import com.valvorix.betting.chat.presentation.screen.main.MainChatsFragment

object ChatsScreens {
    /**
     * This is the only screen here given a fixed key, so the router can address it by that key.
     * The others leave the key to FragmentScreen's default.
     */
    fun mainChatsScreen() = FragmentScreen(key = "main_chats_screen") { MainChatsFragment.newInstance() }

    /**
     * Both arguments are optional. They are passed to newInstance in the opposite order, with the
     * model first and the id second.
     */
    fun chatScreen(
        chatId: String? = null,
        chatModel: ChatModel? = null,
    ) = FragmentScreen { ChatFragment.newInstance(chatModel, chatId) }

    fun chatInfoScreen(customChatModel: CustomChatModel) = FragmentScreen { ChatInfoFragment.newInstance(customChatModel) }

    fun createChatScreen() = FragmentScreen { CreateChatFragment.newInstance() }
}
