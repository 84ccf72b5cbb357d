/*
 * Adapter for the chat info screen, whose rows are the description, the creator, complaint and
 * delete, each drawn by a delegate from ChatInfoDelegates. Lists are diffed asynchronously. The
 * complaint and delete callbacks receive a String, and the creator callback receives a
 * ProfileModel.
 */
package com.valvorix.betting.chat.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.chat.presentation.adapter.delegate.chat_info.ChatInfoDelegates
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

class ChatInfoAdapter(
    complaintListener: (String) -> Unit,
    deleteListener: (String) -> Unit,
    openProfileListener: (ProfileModel) -> Unit,
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    createDelegatesManager(
        complaintListener,
        deleteListener,
        openProfileListener,
    )
) {
    companion object {
        private fun createDelegatesManager(
            complaintListener: (String) -> Unit,
            deleteListener: (String) -> Unit,
            openProfileListener: (ProfileModel) -> Unit,
        ) = AdapterDelegatesManager(
            ChatInfoDelegates.chatInfoDescriptionDelegate(),
            ChatInfoDelegates.chatInfoCreatorDelegate(openProfileListener),
            ChatInfoDelegates.chatInfoComplaintDelegate(complaintListener),
            ChatInfoDelegates.chatInfoDeleteDelegate(deleteListener),
        ).apply {
            // Added last, so it gets the highest view type and is checked after the four row
            // delegates.
            addDelegate(FallbackDelegate())
        }
    }

    /**
     * Assigning items hands the list to the async differ, so pass a new list object for each
     * update.
     */
    fun setData(data: List<DisplayableItem>) {
        items = data
    }
}
