/*
 * Declares the chat screen's operations. Most return a Flow of ChatScreenModel that the caller
 * collects to receive screen states, while getMatch and complaint are suspend calls that produce
 * one result.
 */
package com.valvorix.betting.chat.domain.interactor.chat

import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.chat.domain.model.ChatScreenModel
import com.valvorix.betting.chat.domain.model.enums.ChatType
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OperationResult
import kotlinx.coroutines.flow.Flow

interface ChatInteractor {

    suspend fun getMatch(matchId: String): OperationResult<MatchModel>

    /**
     * Only this method and getMatch take the chat or match to work on, and the other stream
     * methods take no chat id.
     */
    fun cleanDataLoad(
        chatId: String,
        chatType: ChatType
    ): Flow<ChatScreenModel>

    fun subscribeChat(): Flow<ChatScreenModel>

    fun loadMore(): Flow<ChatScreenModel>

    fun sendMessage(
        text: String,
        replyToId: String?
    ): Flow<ChatScreenModel>

    fun banMessage(model: ChatMessageModel): Flow<ChatScreenModel>

    /**
     * This is the only flow here whose items may be null.
     */
    fun checkForAdsLoaded(): Flow<ChatScreenModel?>

    suspend fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ): ChatScreenModel
}
