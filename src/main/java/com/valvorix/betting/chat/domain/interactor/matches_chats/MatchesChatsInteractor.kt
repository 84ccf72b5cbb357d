/*
 * Declares a contract for loading match chat screen states as a stream of models.
 */
package com.valvorix.betting.chat.domain.interactor.matches_chats

import com.valvorix.betting.chat.domain.model.MatchesChatScreenModel

import kotlinx.coroutines.flow.Flow

interface MatchesChatsInteractor {

    fun loadChats(withLoader: Boolean): Flow<MatchesChatScreenModel>

}
