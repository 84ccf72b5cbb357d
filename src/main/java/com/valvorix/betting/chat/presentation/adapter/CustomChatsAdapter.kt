/*
 * Shows the list of custom chats in a RecyclerView, turning each displayable item into a chat row,
 * an empty or error state, a loader, a load-more row or a create-chat row. The adapter delegates
 * pick the row type, and the diff callback works out changes between successive lists.
 */
package com.valvorix.betting.chat.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.presentation.adapter.delegate.common.CommonChatsDelegates
import com.valvorix.betting.chat.presentation.adapter.delegate.custom_chats.CustomChatsDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The four listeners are handed on to the delegates when the manager is built. They are not stored
 * on the adapter, so a new adapter is needed to change them.
 */
class CustomChatsAdapter(
    openChatListener: (item: CustomChatModel) -> Unit,
    retryLoadListener: () -> Unit,
    createChatListener: () -> Unit,
    openDisclaimerListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    createManager(
        openChatListener,
        retryLoadListener,
        createChatListener,
        openDisclaimerListener
    )
) {

    /**
     * Hands the list to the async differ. The diff runs in the background and the row updates are
     * sent afterwards, so the caller should not change the list after passing it in.
     */
    fun setData(data: List<DisplayableItem>) {
        setItems(data)
    }

    companion object {
        /**
         * Delegates are checked in the order they are added, and the first one that accepts an
         * item is used. FallbackDelegate is added last, so it is only asked about items that every
         * other delegate turned down.
         */
        private fun createManager(
            openChatListener: (item: CustomChatModel) -> Unit,
            retryLoadListener: () -> Unit,
            createChatListener: () -> Unit,
            openDisclaimerListener: () -> Unit
        ): AdapterDelegatesManager<List<DisplayableItem>> =
            AdapterDelegatesManager(
                CustomChatsDelegates.customChatDelegate(openChatListener),
                CommonChatsDelegates.emptyChatsDelegate(),
                CommonChatsDelegates.errorDelegate(retryLoadListener),
                CommonChatsDelegates.loaderDelegate(),
                CommonDelegates.loadMoreDelegate(),
                CommonChatsDelegates.createChatDelegate(createChatListener, openDisclaimerListener)
            )
                .addDelegate(FallbackDelegate())
    }

}
