/*
 * Produces a flow of all-chats screen states, optionally starting with a loading state.
 */
package com.valvorix.betting.chat.domain.interactor.all_chats

import com.valvorix.betting.chat.domain.model.AllChatsScreenModel
import kotlinx.coroutines.flow.Flow

interface AllChatsInteractor {

    fun loadChats(withLoader: Boolean = true): Flow<AllChatsScreenModel>

}
