/*
 * RecyclerView adapter for the all-chats list. It diffs DisplayableItem lists off the main thread
 * through AsyncListDifferDelegationAdapter and lets a delegate manager pick a row type for each
 * item. The click callbacks given to the constructor are passed straight into the delegates that
 * draw those rows, so the adapter itself keeps no listener state. Callers replace the whole list
 * through setData.
 */
package com.valvorix.betting.chat.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.presentation.adapter.delegate.all_chats.AllChatsDelegates
import com.valvorix.betting.chat.presentation.adapter.delegate.common.CommonChatsDelegates
import com.valvorix.betting.chat.presentation.adapter.delegate.custom_chats.CustomChatsDelegates
import com.valvorix.betting.chat.presentation.adapter.delegate.matches_chats.MatchesChatsDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * Takes six callbacks, captured once at construction: the three open-chat listeners go to the
 * common, match and custom chat rows, and the rest go to the retry and create-chat rows.
 */
class AllChatsAdapter(
    openCustomChatListener: (CustomChatModel) -> Unit,
    openMatchChatListener: (MatchChatModel) -> Unit,
    openMainChatListener: (CommonChatModel) -> Unit,
    retryLoadListener: () -> Unit,
    createChatListener: () -> Unit,
    openDisclaimerListener: () -> Unit,
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    createDelegatesManager(
        openCustomChatListener,
        openMatchChatListener,
        openMainChatListener,
        retryLoadListener,
        createChatListener,
        openDisclaimerListener,
    )
) {
    /**
     * The manager is built in the companion because it is needed as a superclass constructor
     * argument, where instance members cannot yet be used.
     */
    companion object {
        private fun createDelegatesManager(
            openCustomChatListener: (CustomChatModel) -> Unit,
            openMatchChatListener: (MatchChatModel) -> Unit,
            openMainChatListener: (CommonChatModel) -> Unit,
            retryLoadListener: () -> Unit,
            createChatListener: () -> Unit,
            openDisclaimerListener: () -> Unit,
        ) = AdapterDelegatesManager(
            AllChatsDelegates.commonChatDelegate(openMainChatListener),
            AllChatsDelegates.chatsHeaderDelegate(),
            MatchesChatsDelegates.liveOrEndedMatchChatDelegate(openMatchChatListener),
            MatchesChatsDelegates.notStartedMatchChatDelegate(openMatchChatListener),
            CustomChatsDelegates.customChatDelegate(openCustomChatListener),
            CommonChatsDelegates.emptyChatsDelegate(),
            CommonChatsDelegates.errorDelegate(retryLoadListener),
            CommonChatsDelegates.loaderDelegate(),
            CommonDelegates.loadMoreDelegate(),
            CommonChatsDelegates.createChatDelegate(createChatListener, openDisclaimerListener),
        ).apply {
            // Added with addDelegate after the delegates above, so it gets the next free view type
            // and is checked after all of them. ChatMessagesAdapter uses setFallbackDelegate
            // instead.
            addDelegate(FallbackDelegate())
        }
    }

    /**
     * Assigning items submits the list to AsyncListDiffer, which computes the changes off the main
     * thread. Resubmitting the same list object is ignored, so pass a new list rather than
     * mutating the old one.
     */
    fun setData(data: List<DisplayableItem>) {
        items = data
    }
}
