/*
 * Builds the chat info item list from the chat model and the stored user profile, and forwards
 * complaint and delete requests to their repositories. flowOn moves each flow's upstream work onto
 * the IO dispatcher.
 */
package com.valvorix.betting.chat.domain.interactor.chat_info

import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.chat_info.ChatInfoComplaintItem
import com.valvorix.betting.chat.domain.model.chat_info.ChatInfoDeleteItem
import com.valvorix.betting.chat.domain.model.chat_info.ChatInfoDescriptionModel
import com.valvorix.betting.chat.domain.repository.ChatInfoRepository
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

internal class ChatInfoInteractorImpl(
    private val repository: ChatInfoRepository,
    private val dispatchersProvider: DispatchersProvider,
    private val preferenceUtils: PreferenceUtils,
    private val complaintRepository: ComplaintRepository
) : ChatInfoInteractor {

    /**
     * The profile is read when getInitData is called, on the caller's thread, and only the list
     * building runs on IO.
     */
    override fun getInitData(model: CustomChatModel): Flow<List<DisplayableItem>> = flowOf(
        preferenceUtils.getUserProfile()
    ).flatMapConcat { profileModel ->
        val itemList = mutableListOf<DisplayableItem>()

        // An empty description adds no description item, so the creator can become the first item.
        if (model.description.isNotEmpty()) {
            itemList.add(ChatInfoDescriptionModel(description = model.description))
        }
        // The creator item is always added, and it comes after the description.
        itemList.add(model.creator)

        // The complaint item is hidden only from the creator. A null profile makes the left side
        // null, so a signed-out viewer sees the item unless creator.id is also null.
        if (profileModel?.id != model.creator.id) {

            itemList.add(
                ChatInfoComplaintItem(chatId = model.chatId)
            )
        }

        // A null profile or null roles evaluates to false here. For example, a moderator viewing
        // someone else's chat that has a description gets description, creator, complaint, delete.
        if (profileModel?.roles?.moderator == true) {
            itemList.add(ChatInfoDeleteItem(chatId = model.chatId))
        }

        flowOf(itemList)
    }.flowOn(dispatchersProvider.io())

    /**
     * Wraps the suspend repository call in a flow that emits its single result once it completes.
     */
    override fun complainChat(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType): Flow<Unit> =
        flow { emit(complaintRepository.complaintCoroutine(objectId, objectClass, type)) }.flowOn(dispatchersProvider.io())

    /**
     * Passes the repository flow through unchanged and only moves its upstream to IO.
     */
    override fun deleteChat(chatId: String): Flow<Unit> =
        repository.deleteChat(chatId = chatId).flowOn(dispatchersProvider.io())
}
