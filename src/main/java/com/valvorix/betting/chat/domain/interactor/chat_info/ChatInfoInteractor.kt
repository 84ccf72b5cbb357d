/*
 * Declares the chat info screen's operations: building its list of displayable items from a
 * CustomChatModel, complaining about a chat and deleting one, each returned as a Flow.
 */
package com.valvorix.betting.chat.domain.interactor.chat_info

import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import kotlinx.coroutines.flow.Flow

interface ChatInfoInteractor {

    fun getInitData(model: CustomChatModel): Flow<List<DisplayableItem>>

    fun complainChat(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType): Flow<Unit>

    fun deleteChat(chatId: String): Flow<Unit>

}
