/*
 * Contract for loading the user's chat list as a flow of screen states, either afresh or by
 * appending more.
 */
package com.valvorix.betting.chat.domain.interactor.users_chats

import com.valvorix.betting.chat.domain.model.UsersChatsScreenModel

import kotlinx.coroutines.flow.Flow

interface UsersChatsInteractor {
    fun cleanLoadChats(refresh: Boolean): Flow<UsersChatsScreenModel>
    fun loadMoreChats(refresh: Boolean): Flow<UsersChatsScreenModel>
}
